/*
 * Wraps the binding root of BaseBindingActivity in the shared act_common_title layout.
 * setContentView inflates the title layout, keeps its views in fields and places the page view in
 * the content frame. It then sets the combined view as content and builds a PageStatusLayout whose
 * retry shows loading and calls retryLoad. The parent's onCreate calls setContentView before
 * setOnClickListener, so the title views exist when the listeners are attached here. The left area
 * and back button call clickBack, the close icon calls clickClose, and the right area calls
 * clickRight; the helpers change the title text, visibility, background and right-side text.
 */
package com.dorritro.ec002.common.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;

/**
 * 封装的具有统一标题Activity
 */
public abstract class BaseBindingUiActivity<P extends BasePresenter,VB extends ViewBinding> extends BaseBindingActivity<P,VB> {
    /**
     * These title views stay null until setContentView has run.
     */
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
    }

    @Override
    public void setContentView(int layoutResID) {
        // A resource id is inflated without a parent and sent through the View overload, so it is
        // wrapped in the title layout too.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        View titleView = getLayoutInflater().inflate(R.layout.act_common_title, null);
        mPageToolbar = titleView.findViewById(R.id.page_toolbar);
        // Adds a 1dp shadow under the toolbar when showTitleElevation returns true.
        if (showTitleElevation()){
            mPageToolbar.setElevation(UiUtils.dip2px(getContext(), 1));
        }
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
        // Clears the frame so it holds only the page view passed in.
        mFlyBaseContent.removeAllViews();
        mFlyBaseContent.addView(view);
        // Hands the whole title layout, with the page inside, to the superclass as the activity
        // content.
        super.setContentView(titleView);
        // Hook that runs after the title views are set as content and before the status layout is
        // built.
        afterBaseUiInit();
        // With a null view no status layout is built, so mPageLayout keeps its earlier value.
        if (view != null) {
            mStatusBuilder = new PageStatusLayout.Builder(this);
            mPageLayout = mStatusBuilder
                    .initPage(view)
                    .setOnRetryListener(() -> {
                        // Shows the loading state first, then asks the subclass to reload through
                        // retryLoad.
                        mPageLayout.showLoading();
                        retryLoad();
                    })
                    .create();
        }
    }

    @Override
    public void setOnClickListener() {
        // Relies on the parent's onCreate having called setContentView first; before that these
        // fields are null.
        mLlyTitleLeft.setOnClickListener(this);
        mLlyLeftBack.setOnClickListener(this);
        mIvLeftClose.setOnClickListener(this);
        mLlyTitleRight.setOnClickListener(this);
    }

    protected void afterBaseUiInit(){

    }

    protected boolean showTitleElevation(){
        // Default false, so the toolbar gets no elevation unless a subclass asks for it.
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The left title area and the back button share the same action.
        if (id == R.id.lly_title_left || id == R.id.lly_left_back) {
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
        // The default back action only finishes, which also plays the exit animation when
        // isSetExitAnim allows it.
        finish();
    }

    public void clickClose() {

        finish();
    }


    /**
     * 设置左上角标题
     *
     * @param title
     */
    protected void setTvLeftTitle(String title) {
        // Null or empty text is ignored, so the previous label stays.
        if (mTvLeft != null && !TextUtils.isEmpty(title)) {
            mTvLeft.setText(title);
        }
    }

    /**
     * 设置左上角标题的可见性
     *
     * @param visibility
     */
    protected void setTvLeftTitleVisibility(int visibility){
        // Does nothing when called before the title layout exists.
        if (mLlyTitleLeft == null){
            return;
        }
        mLlyTitleLeft.setVisibility(visibility);
    }

    /**
     * 设置标题背景色
     *
     * @param colorId
     */
    protected void setTitleLayoutBg( int colorId ) {
        if (mPageToolbar == null){
            return;
        }
        // colorId is a color resource id that is resolved here, not a packed color value.
        mPageToolbar.setBackgroundColor(getResources().getColor(colorId));
    }


    /**
     * 添加 toolbar上右侧文字
     *
     * @param title
     * @param rightListener
     * @return
     */
    protected TextView addToolbarRightText(String title, View.OnClickListener rightListener) {
        // Uses the green_27CC71 resource as the default text color.
        return addToolbarRightText(title,R.color.green_27CC71,rightListener);
    }

    /**
     * 添加 toolbar上右侧文字
     *
     * @param title         标题
     * @param rightListener 右侧监听事件
     * @return
     */
    protected TextView addToolbarRightText(String title, int colorId, View.OnClickListener rightListener) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // 20dp of padding on the left and right, none on top or bottom; the height matches the
        // toolbar.
        int padding = UiUtils.dip2px(this, 20);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this,colorId));
        textView.setTextSize(14);
        // Removes whatever the right area held, so it shows one item at a time.
        mLlyTitleRight.removeAllViews();
        mLlyTitleRight.addView(textView);
        textView.setOnClickListener(rightListener);
        return textView;
    }
}
