/*
 * Layout-resource counterpart of BaseBindingUiActivity, built on BaseActivity. setContentView
 * wraps the page in act_common_title, shows the bottom line only when showTitleLine returns true,
 * and builds a PageStatusLayout whose retry shows loading and calls retryLoad. onCreate attaches
 * the click listeners after super.onCreate has set the content. The activity title is copied into
 * the page label through onTitleChanged. The back and close buttons finish the screen, the right
 * area calls clickRight, and addToolbarRightIcon puts a single icon in that area.
 */
package com.dorritro.ec002.common.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;

/**
 * 封装的具有统一标题Activity
 */
public abstract class BaseUiActivity<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener {
    public ImageView mIvLeftClose ;
    public TextView mTvLeft, mTvPageLabel;
    public LinearLayout mLlyLeftBack, mLlyTitleRight, mLlyTitleLeft ;
    protected LinearLayout mLlyParent;
    public View mTitleBottomLine;
    protected FrameLayout mFlyBaseContent;
    protected RelativeLayout mPageToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a getLayoutRes other than -1, because only then has super.onCreate set content and
        // filled the title views used here.
        setOnClickListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        View titleView = getLayoutInflater().inflate(R.layout.act_common_title, null);
        mLlyParent = titleView.findViewById(R.id.lly_parent);
        mPageToolbar = titleView.findViewById(R.id.page_toolbar);
        mLlyTitleLeft = titleView.findViewById(R.id.lly_title_left);
        mLlyLeftBack = titleView.findViewById(R.id.lly_left_back);
        mIvLeftClose = titleView.findViewById(R.id.iv_left_close);
        mTvLeft = titleView.findViewById(R.id.tv_left_text);
        mTvPageLabel = titleView.findViewById(R.id.tv_page_label);
        mLlyTitleRight = titleView.findViewById(R.id.lly_title_right);
        mTitleBottomLine = titleView.findViewById(R.id.view_title_bottom_line);
        mFlyBaseContent = titleView.findViewById(R.id.fly_base_content);

        // The line under the title is hidden by default because showTitleLine returns false.
        mTitleBottomLine.setVisibility(showTitleLine() ? View.VISIBLE : View.GONE);
        // Clears the frame so it holds only the page view passed in.
        mFlyBaseContent.removeAllViews();

        mFlyBaseContent.addView(view);
        super.setContentView(titleView);
        // Hook that runs once the wrapped layout is the activity content.
        afterBaseUiInit();
        if (view != null) {
            mStatusBuilder = new PageStatusLayout.Builder(this);
            mPageLayout = mStatusBuilder
                    .initPage(view)
                    .setOnRetryListener(() -> {
                        mPageLayout.showLoading();
                        retryLoad();
                    })
                    .create();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Activity calls this when the title changes, for example through setTitle. The null check
        // covers a change made before the title layout exists.
        super.onTitleChanged(title, color);
        if (mTvPageLabel != null) {
            mTvPageLabel.setText(title);
        }
    }

    private void setOnClickListener() {
        // Only the back button, the close icon and the right area get listeners, which matches the
        // ids handled in onClick.
        mLlyLeftBack.setOnClickListener(this);
        mIvLeftClose.setOnClickListener(this);
        mLlyTitleRight.setOnClickListener(this);
    }

    protected void afterBaseUiInit(){

    }

    protected boolean showTitleLine(){
        // Default false, so the bottom line under the title is hidden.
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lly_left_back) {
            clickBack();
        } else if(id == R.id.iv_left_close){
            clickClose();
        } else if(id == R.id.lly_title_right){
            clickRight();
        }
    }

    public void clickRight(){

    }

    public void clickBack() {
        finish();
    }

    public void clickClose() {
        finish();
    }

    /**
     * 添加 toolbar上右侧icon
     *
     * @param res
     * @param rightListener
     * @return
     */
    protected ImageView addToolbarRightIcon(int res, View.OnClickListener rightListener) {
        ImageView imageView = new ImageView(this);
        // Example: the icon is 42dp wide with 15dp padding on every side, which leaves 12dp across
        // for the image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dip2px(this, 42), LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        int padding = UiUtils.dip2px(this, 15);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(res);
        // Replaces any earlier item, so the right area holds just this icon.
        mLlyTitleRight.removeAllViews();
        mLlyTitleRight.addView(imageView);
        imageView.setOnClickListener(rightListener);
        return imageView;
    }
}
