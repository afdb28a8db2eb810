/*
 * Holds references into a title bar view and exposes null-guarded setters for its title, content
 * text, back icon and several optional icons and text buttons. The constructor looks up the back
 * icon, title and content views. A null bar, or a bar lacking an id, leaves the matching field
 * null, and every method then skips that view instead of throwing. Callers pass click listeners
 * in, so the holder keeps no state of its own beyond the view references.
 */
package com.dorritro.lms.sdk.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;

public class TitleHolder {

    private ImageView mIvFeedback;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView   tv_modify;
    private ImageView mIvVciState;
    private ImageView  ivVciState1;
    private ImageView  iv_report_edit;
    private TextView   tv_help;

    public TitleHolder(View titleBar) {
        if (null != titleBar) {
            this.mIvBack = titleBar.findViewById(R.id.iv_back);
            this.mTvTitle = titleBar.findViewById(R.id.tv_title);
            this.mTvContent = titleBar.findViewById(R.id.tv_content);
        }
    }

    public void setTitle(String title) {
        if (mTvTitle != null)
            mTvTitle.setText(title);
    }
    public  String  getTitle(){
        if(mTvTitle != null)
            return   mTvTitle.getText().toString() ;
        return  "" ;

    }

    public void setTitle(int titleRes) {
        if (mTvTitle != null)
            mTvTitle.setText(titleRes);
    }

    public void setContent(int titleRes) {
        if (mTvContent != null)
            mTvContent.setText(titleRes);
    }

    public void setContent(String titleStr) {
        if (mTvContent != null)
            mTvContent.setText(titleStr);
    }

    public  String  getContent(){
        if(mTvContent!= null)
            return  mTvContent.getText().toString() ;
        return  "" ;
    }


    /**
     * Clearing the title's listener undoes back(), which also puts the back listener on the title.
     * Nothing changes when the back icon is absent, even if a title listener is set.
     */
    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
            if (mTvTitle != null)
                mTvTitle.setOnClickListener(null);
        }
    }


    /**
     * The same listener goes on both the back icon and the title text, so tapping either one
     * triggers it.
     */
    public void back(View.OnClickListener listener) {
        if (mIvBack != null)
            mIvBack.setVisibility(View.VISIBLE);
        if (mTvTitle != null)
            mTvTitle.setVisibility(View.VISIBLE);

        if (mIvBack != null)
            mIvBack.setOnClickListener(listener);
        if (mTvTitle != null)
            mTvTitle.setOnClickListener(listener);
    }
    /**
     * The listener is attached to the title text view, replacing any listener set by back().
     */
    public void setRightBtnListener(View.OnClickListener listener){
        if(mTvTitle != null)
            mTvTitle.setOnClickListener(listener);
    }



    public void right(int resId, View.OnClickListener listener){
        if (mIvRight !=null){
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(resId);
            mIvRight.setOnClickListener(listener);
        }
    }

    public void right2(int resId, View.OnClickListener listener){
        if (mIvFeedback !=null){
            mIvFeedback.setVisibility(View.VISIBLE);
             mIvFeedback.setImageResource(resId);
            mIvFeedback.setOnClickListener(listener);
        }
    }
    public void right3(int resId, View.OnClickListener listener){
        // This sets the icon to GONE, so its new image and listener only matter once something
        // else makes it visible.
        if(ivVciState1 !=null){
            ivVciState1.setVisibility(View.GONE);
            ivVciState1.setImageResource(resId);
            ivVciState1.setOnClickListener(listener);
        }
    }
    public void right4(int resId,  View.OnClickListener listener){
        if(iv_report_edit != null){
            iv_report_edit.setVisibility(View.VISIBLE);
            iv_report_edit.setImageResource(resId);
            iv_report_edit.setOnClickListener(listener);
        }
    }

    public   void visibilityTx(int visibility, View.OnClickListener listener){
        if(tv_modify != null){
            tv_modify.setVisibility(visibility);
            // The text is always set to the lms_app_cancel string, whatever visibility is passed.
            tv_modify.setText(R.string.lms_app_cancel);
            tv_modify.setOnClickListener(listener);
        }
    }

    public   void visibilityHelp(int visibility, View.OnClickListener listener){
        if(tv_help != null){
            tv_help.setVisibility(visibility);
            tv_help.setText(R.string.help_label);
            tv_help.setOnClickListener(listener);
        }
    }

    /**
     * Falls back to View.VISIBLE when the text view is absent.
     */
    public  int getVisibilityTx(){
        if(tv_modify != null){
            return tv_modify.getVisibility() ;
        }
        return  View.VISIBLE  ;
    }


    public View getRight2() {
        return mIvFeedback;
    }


    private ImageView mIvRight;


    public void  showVciState(boolean  isShow)  {
        if (mIvVciState == null)
            return;
        if(isShow){
            mIvVciState.setVisibility( View.VISIBLE );
        }else{
            mIvVciState.setVisibility( View.GONE );
        }
    }

    public void   setVciState( int  value){
        if (mIvVciState == null)
            return;
        // Maps 0 to vci_state_2 and 1 to vci_state_1; every other value, such as -1 or 2, gets
        // vci_state_0.
        if(value  == 0){
            mIvVciState.setImageResource( R.mipmap.vci_state_2 ) ;
        }else if(value == 1){
            mIvVciState.setImageResource( R.mipmap.vci_state_1 ) ;
        }else{
            mIvVciState.setImageResource( R.mipmap.vci_state_0 ) ;
        }

    }

    public  void  setVciClick(View.OnClickListener listener){
        if (mIvVciState != null)
            mIvVciState.setOnClickListener( listener );
    }


    public  void   setVciImgInit( boolean  callback ){
        // With false, or without the view, the current image stays; true clears the drawable and
        // leaves an empty icon.
        if(callback && mIvVciState != null){
            mIvVciState.setImageDrawable( null  );
        }
    }


}
