package com.dorritro.ec002.lib_base.widget.pagestatuslayout;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dorritro.ec002.lib_base.databinding.LayoutEmptyBinding;
import com.dorritro.ec002.lib_base.databinding.LayoutErrorBinding;
import com.dorritro.ec002.lib_base.databinding.LayoutLoadingBinding;

/**
 * 页面状态布局：包住页面内容，在内容之上切换 加载中/空数据/错误/自定义 页面，hide() 恢复显示内容。
 * 由 Builder 创建；创建后 Builder 的设置会立即作用到已显示的状态页。
 */
public class PageStatusLayout extends FrameLayout {

    /**
     * 错误页"重试"点击回调
     */
    public interface OnRetryClickListener {
        void onRetry();
    }

    private View mContentView;
    private LayoutLoadingBinding mLoadingBinding;
    private LayoutEmptyBinding mEmptyBinding;
    private LayoutErrorBinding mErrorBinding;
    private View mCustomView;

    private PageStatusLayout(Context context) {
        super(context);
    }

    public void showLoading() {
        show(mLoadingBinding.getRoot());
    }

    public void showEmpty() {
        show(mEmptyBinding.getRoot());
    }

    public void showError() {
        show(mErrorBinding.getRoot());
    }

    /**
     * 显示 Builder.setCustomView 设置的页面，未设置时不做处理
     */
    public void showCustom() {
        if (mCustomView != null) {
            show(mCustomView);
        }
    }

    /**
     * 隐藏状态页，显示页面内容
     */
    public void hide() {
        show(null);
    }

    private void show(View statusView) {
        mLoadingBinding.getRoot().setVisibility(statusView == mLoadingBinding.getRoot() ? VISIBLE : GONE);
        mEmptyBinding.getRoot().setVisibility(statusView == mEmptyBinding.getRoot() ? VISIBLE : GONE);
        mErrorBinding.getRoot().setVisibility(statusView == mErrorBinding.getRoot() ? VISIBLE : GONE);
        if (mCustomView != null) {
            mCustomView.setVisibility(statusView == mCustomView ? VISIBLE : GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(statusView == null ? VISIBLE : INVISIBLE);
        }
    }

    private void setCustomView(View customView) {
        if (mCustomView != null) {
            removeView(mCustomView);
        }
        mCustomView = customView;
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            customView.setVisibility(GONE);
            addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public static class Builder {
        private final Context mContext;
        private Activity mActivity;
        private View mPageView;
        private PageStatusLayout mLayout;

        private OnRetryClickListener mOnRetryListener;
        private String mLoadingText;
        private String mEmptyText;
        private String mEmptyJumpText;
        private View.OnClickListener mEmptyJumpListener;
        private int mEmptyDrawable;
        private Integer mEmptyBackgroundColor;
        private String mErrorText;
        private String mErrorTips;
        private String mErrorRetryText;
        private boolean mShowErrorIcon = true;
        private View mCustomView;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        /**
         * 包住页面的内容视图(setContentView 设置的视图)
         */
        public Builder initPage(@NonNull Activity activity) {
            mActivity = activity;
            mPageView = null;
            return this;
        }

        /**
         * 包住指定视图，状态页占用该视图在父布局中的位置和大小
         */
        public Builder initPage(@NonNull View pageView) {
            mPageView = pageView;
            mActivity = null;
            return this;
        }

        public Builder setOnRetryListener(OnRetryClickListener listener) {
            mOnRetryListener = listener;
            return this;
        }

        public Builder setLoadingText(String text) {
            mLoadingText = text;
            applyLoading();
            return this;
        }

        public Builder setDefaultEmptyText(String text) {
            mEmptyText = text;
            applyEmpty();
            return this;
        }

        /**
         * @param buttonText 空页面按钮文字
         */
        public Builder setDefaultEmptyText(String text, String buttonText) {
            mEmptyText = text;
            mEmptyJumpText = buttonText;
            applyEmpty();
            return this;
        }

        /**
         * 空页面按钮，jumpText 为空时隐藏按钮
         */
        public Builder setDefaultEmptyJump(String jumpText, View.OnClickListener listener) {
            mEmptyJumpText = jumpText;
            mEmptyJumpListener = listener;
            applyEmpty();
            return this;
        }

        public Builder setEmptyDrawable(@DrawableRes int drawableRes) {
            mEmptyDrawable = drawableRes;
            applyEmpty();
            return this;
        }

        public Builder setDefaultEmptyBackgroundColor(@ColorInt int color) {
            mEmptyBackgroundColor = color;
            applyEmpty();
            return this;
        }

        /**
         * @param text 错误标题
         * @param tips 错误说明
         */
        public Builder setDefaultErrorText(String text, String tips) {
            mErrorText = text;
            mErrorTips = tips;
            applyError();
            return this;
        }

        /**
         * @param retryText 错误页重试按钮文字
         */
        public Builder setDefaultErrorText(String text, String tips, String retryText) {
            mErrorRetryText = retryText;
            return setDefaultErrorText(text, tips);
        }

        public Builder showErrorIcon(boolean show) {
            mShowErrorIcon = show;
            applyError();
            return this;
        }

        /**
         * 自定义页面，通过 showCustom() 显示
         */
        public Builder setCustomView(View customView) {
            mCustomView = customView;
            if (mLayout != null) {
                mLayout.setCustomView(customView);
            }
            return this;
        }

        public PageStatusLayout create() {
            PageStatusLayout layout = new PageStatusLayout(mContext);
            View content = mPageView;
            ViewGroup parent;
            if (mActivity != null) {
                parent = mActivity.findViewById(android.R.id.content);
                content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
            } else {
                parent = content != null && content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
            }
            if (content != null) {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                int index = parent != null ? parent.indexOfChild(content) : -1;
                if (parent != null) {
                    parent.removeView(content);
                }
                layout.mContentView = content;
                layout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (parent != null) {
                    parent.addView(layout, index, params != null ? params
                            : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else if (parent != null) {
                parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            LayoutInflater inflater = LayoutInflater.from(mContext);
            layout.mLoadingBinding = LayoutLoadingBinding.inflate(inflater, layout, true);
            layout.mEmptyBinding = LayoutEmptyBinding.inflate(inflater, layout, true);
            layout.mErrorBinding = LayoutErrorBinding.inflate(inflater, layout, true);
            layout.mErrorBinding.tvErrorRetry.setOnClickListener(v -> {
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            });
            mLayout = layout;
            layout.setCustomView(mCustomView);
            applyLoading();
            applyEmpty();
            applyError();
            layout.hide();
            return layout;
        }

        private void applyLoading() {
            if (mLayout == null) {
                return;
            }
            if (mLoadingText != null) {
                mLayout.mLoadingBinding.tvLoading.setText(mLoadingText);
            }
            mLayout.mLoadingBinding.tvLoading.setVisibility(TextUtils.isEmpty(mLayout.mLoadingBinding.tvLoading.getText()) ? GONE : VISIBLE);
        }

        private void applyEmpty() {
            if (mLayout == null) {
                return;
            }
            LayoutEmptyBinding empty = mLayout.mEmptyBinding;
            if (mEmptyText != null) {
                empty.tvEmptyStatus.setText(mEmptyText);
            }
            if (mEmptyDrawable != 0) {
                empty.ivEmptyImg.setImageResource(mEmptyDrawable);
            }
            if (mEmptyBackgroundColor != null) {
                empty.getRoot().setBackgroundColor(mEmptyBackgroundColor);
            }
            empty.tvEmptyJump.setText(mEmptyJumpText);
            empty.tvEmptyJump.setOnClickListener(mEmptyJumpListener);
            empty.tvEmptyJump.setVisibility(TextUtils.isEmpty(mEmptyJumpText) ? GONE : VISIBLE);
        }

        private void applyError() {
            if (mLayout == null) {
                return;
            }
            LayoutErrorBinding error = mLayout.mErrorBinding;
            if (mErrorText != null) {
                error.tvErrorStatus.setText(mErrorText);
            }
            if (mErrorTips != null) {
                error.tvErrorTips.setText(mErrorTips);
            }
            if (mErrorRetryText != null) {
                error.tvErrorRetry.setText(mErrorRetryText);
            }
            error.ivErrorImg.setVisibility(mShowErrorIcon ? VISIBLE : GONE);
        }
    }
}
