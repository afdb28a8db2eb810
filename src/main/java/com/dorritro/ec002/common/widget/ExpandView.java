/*
 * Shows a grid list in a panel that opens and closes with optional animations. expand() and
 * collapse() update mIsExpand at once and then either start the matching animation or set
 * visibility directly when animations are off or missing. When an animation runs, its end listener
 * sets the final visibility. Both methods then notify the OnExpandListener. A click on the view
 * that no child consumes calls collapse(). The RecyclerView starts as a three-column grid and can
 * be reconfigured through chaining setters.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.R;

public class ExpandView extends FrameLayout {

    private RecyclerView recyclerView;
    private View mLlExpand;

    /**
     * Holds the state asked for by the last expand() or collapse(), already changed before any
     * animation ends.
     */
    private boolean mIsExpand;
    /**
     * When false, or when the matching animation is null, visibility changes immediately without
     * animating.
     */
    private boolean mShowAnimation = true;
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;

    private OnExpandListener mOnExpandListener;

    public ExpandView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandView(context);
    }

    /**
     * Inflates layout_expand into this view. It attaches end listeners that set VISIBLE after the
     * expand animation and INVISIBLE after the collapse animation.
     */
    private void initExpandView(final Context context){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand, this, true);
        mLlExpand = findViewById(R.id.ll_expand);
        recyclerView =  findViewById(R.id.rcy_content);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
    }

    public void showAnimation(boolean show) {
        mShowAnimation = show;
    }

    /**
     * A replacement animation, here or in setCollapseAnimation, does not get the end listener
     * attached in initExpandView. This view then no longer sets its own visibility when that
     * animation ends.
     */
    public void setExpandAnimation(@NonNull Animation animation) {
        mExpandAnimation = animation;
    }

    public void setCollapseAnimation(@NonNull Animation animation) {
        mCollapseAnimation = animation;
    }

    /**
     * Leaves the view alone when already collapsed, but the listener is still called with false on
     * every call. clearAnimation removes whatever animation is still attached before the new one
     * starts.
     */
    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            clearAnimation();
            if (mShowAnimation && mCollapseAnimation != null) {
                startAnimation(mCollapseAnimation);
            } else {
                setVisibility(INVISIBLE);
            }
        }
        if(mOnExpandListener!= null){
            mOnExpandListener.onExpand(this, false);
        }
    }

    /**
     * Mirrors collapse(): the listener receives true even when the view was already expanded.
     */
    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            clearAnimation();
            if (mShowAnimation && mExpandAnimation != null) {
                startAnimation(mExpandAnimation);
            } else {
                setVisibility(VISIBLE);
            }
        }
        if(mOnExpandListener!= null){
            mOnExpandListener.onExpand(this, true);
        }
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    /**
     * Returns this so calls can be chained, for example with setShowHeight.
     */
    public ExpandView setLayoutManager(RecyclerView.LayoutManager layoutManager){
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /**
     * Changes the height, in pixels or a LayoutParams constant, of the inner ll_expand container
     * rather than this view. Its layout params exist once initExpandView has inflated the layout.
     */
    public ExpandView setShowHeight(int height){
        ViewGroup.LayoutParams layoutParams = mLlExpand.getLayoutParams();
        layoutParams.height = height;
        mLlExpand.setLayoutParams(layoutParams);
        return this;
    }

    public interface OnExpandListener{
        void onExpand(View view,boolean isExpand);
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null stops notifications.
     */
    public void setOnExpandListener(OnExpandListener listener){
        this.mOnExpandListener = listener;
    }
}
