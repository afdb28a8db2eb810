/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry serves: a layout holding one content view plus an optional RefreshHeader above it and a
 * ClassicsFooter below it (children declared in the layout file). Pulling the content down past
 * the header height refreshes, pulling it up past the footer height (or scrolling a RecyclerView to
 * its end when auto load-more is on) loads more; the listeners are called and the header or footer
 * stays in sight until finishRefresh / finishLoadMore. There is no spring animation: views move
 * with the finger and jump back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /**
     * Pull distance used when there is no header or footer view to measure.
     */
    private final int mDefaultPullHeight;

    private View mContent;
    private View mScrollTarget;
    private RefreshHeader mHeader;
    private ClassicsFooter mFooter;
    private boolean mHeaderInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private boolean mNoMoreData;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchY;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultPullHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are sorted by type rather than position. Any child beyond one header, one
        // footer and one content is measured but never laid out, whereas SmartRefreshLayout itself
        // throws when given more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof ClassicsFooter && mFooter == null) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent != null) {
            RecyclerView list = findRecyclerView(mContent);
            mScrollTarget = list != null ? list : mContent;
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)
                                && canStartLoadMore() && mState == RefreshState.None) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (mHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mHeader.onInitialized(() -> this, getHeaderHeight(), getHeaderHeight() * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + mContent.getMeasuredWidth(),
                    top + lp.topMargin + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int getHeaderHeight() {
        int height = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : mDefaultPullHeight;
    }

    private int getFooterHeight() {
        int height = mFooter != null ? mFooter.getMeasuredHeight() : 0;
        return height > 0 ? height : mDefaultPullHeight;
    }

    /**
     * Moves header, content and footer together by offset pixels (down when positive).
     */
    private void moveSpinner(int offset) {
        mSpinner = offset;
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset);
        }
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(offset);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, oldState, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, oldState, state);
        }
    }

    private boolean canStartLoadMore() {
        return isEnabled() && mEnableLoadMore && !mNoMoreData;
    }

    private boolean canPullDown() {
        return (mEnableRefresh || mEnableOverScrollDrag) && !mScrollTarget.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return (mEnableLoadMore || mEnableOverScrollDrag) && !mScrollTarget.canScrollVertically(1);
    }

    /**
     * Pulls are caught only by intercepting touches; the library also acts as a nested-scrolling
     * parent, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mScrollTarget == null || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                return dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mScrollTarget == null || !isPulling()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull follows the finger linearly at half its distance and has no upper
                // bound, while the library damps the pull and caps it at the header's or footer's
                // maximum drag height.
                onPull((int) ((ev.getY() - mTouchY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private boolean isPulling() {
        return mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToLoad;
    }

    private void onPull(int offset) {
        if (offset > 0 && !canPullDown() || offset < 0 && !canPullUp()) {
            offset = 0;
        }
        moveSpinner(offset);
        if (offset > 0 && mEnableRefresh) {
            int height = getHeaderHeight();
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mHeader != null) {
                mHeader.onMoving(true, offset / (float) height, offset, height, height * 2);
            }
        } else if (offset < 0 && canStartLoadMore()) {
            // Only the header gets onMoving, onReleased and onStartAnimator here; the library
            // reports the same steps to the footer as well.
            setState(-offset >= getFooterHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    /**
     * A new refresh clears an earlier "no more data", since the list starts again.
     */
    private void startRefresh() {
        int height = getHeaderHeight();
        resetNoMoreData();
        moveSpinner(height);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onReleased(this, height, height * 2);
            mHeader.onStartAnimator(this, height, height * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveSpinner(-getFooterHeight());
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    /**
     * Closes the header or footer after the given delay unless another state began meanwhile.
     */
    private void closeAfter(int delay, RefreshState finishState) {
        setState(finishState);
        mHandler.postDelayed(() -> {
            if (mState == finishState) {
                moveSpinner(0);
                setState(RefreshState.None);
            }
        }, delay);
    }

    /**
     * Starts a refresh on the next main-loop turn, so listeners set right after this call are
     * called too. Returns false when refreshing is off or the layout is busy.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mHandler.post(() -> {
            if (mState == RefreshState.None && mEnableRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Ends a running refresh; the header shows the result for as long as it asks.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            closeAfter(mHeader != null ? mHeader.onFinish(this, success) : 0, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            closeAfter(mFooter != null ? mFooter.onFinish(this, success) : 0, RefreshState.LoadFinish);
        }
        return this;
    }

    /**
     * Ends a running load and stops further loads (the footer shows REFRESH_FOOTER_NOTHING) until
     * resetNoMoreData or the next refresh.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.setNoMoreData(false);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * When on, scrolling the list to its end starts a load without pulling.
     */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * When on, the content can be pulled past its ends even where refresh or load-more is off; it
     * then only springs back.
     */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Setting a listener leaves load-more off until setEnableLoadMore(true), whereas in the
     * library a non-null listener turns load-more on unless setEnableLoadMore was called first.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Accepts only SimpleMultiPurposeListener and calls just its onRefresh and onLoadMore, whereas
     * the library takes any OnMultiPurposeListener and also reports header and footer movement and
     * state changes to it.
     */
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
