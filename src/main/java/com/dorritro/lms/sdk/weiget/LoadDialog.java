/*
 * Wraps an Android Dialog styled as a loading popup, with its content inflated from dialog_loading
 * and holding a title TextView and a message TextView. The constructor builds and sizes the dialog
 * at once, the chained setters fill in the texts, and show or dismiss drive the wrapped Dialog.
 * Cancel flags set through the setters are only stored in fields and take effect on the next
 * no-argument show call.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;

public class LoadDialog {
   private Dialog mDialog = null ;
   TextView  mTvTitle;
   TextView  mTvMessage;

   private boolean cancelable = true ;
   private boolean cancelTouchOutside = true ;
   private Context mContext;

	public LoadDialog(Context context) {
	   this(context, "");
   }

	public LoadDialog(Context context, String message) {
		 mContext = context;
		 mDialog = new Dialog(mContext,R.style.loading_dialog);
		View v = View.inflate(mContext, R.layout.dialog_loading, null);
		 	initView(v);
		mDialog.setContentView(v);
		// The context must be an Activity because it is cast here to read the display, so any
		// other Context throws ClassCastException during construction.
		Activity window = (Activity) mContext;
		Display display = window.getWindowManager().getDefaultDisplay();
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window is sized to half the screen width and a quarter of its height, so a 1080x1920
		// display gives 540x480 pixels.
		lp.width = (int) (display.getWidth() * 0.5);
		lp.height = (int) (display.getHeight() * 0.25);
		dialogWindow.setAttributes(lp);
		// A null or empty message leaves the layout's own text in place.
		if (!TextUtils.isEmpty(message)) {
			mTvMessage.setText(message);
		}
	}

	private void initView(View v) {
		mTvTitle = (TextView) v.findViewById(R.id.tv_version);
		mTvMessage = (TextView) v.findViewById(R.id.tv_message);
		
	}

	public LoadDialog setTitile(int res){
		mTvTitle.setText(res);
		mTvTitle.setVisibility(View.VISIBLE);
		return this;
	}
	
	public LoadDialog setTitile(String str){
		mTvTitle.setText(str);
		mTvTitle.setVisibility(View.VISIBLE);
		return this;
	}

	public LoadDialog setMessage(String title, String message){
		mTvTitle.setText(title);
		mTvMessage.setText(message);
		mTvMessage.setVisibility(View.VISIBLE);
		return this;
	}

	public LoadDialog setMessage(String str){
		mTvMessage.setText(str);
		mTvMessage.setVisibility(View.VISIBLE);
		return this;
	}
	
	public LoadDialog setMessage(int mess){
		mTvMessage.setText(mess);
		mTvMessage.setVisibility(View.VISIBLE);
		return this;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setCancelTouchOutside(boolean cancelTouchOutside) {
		this.cancelTouchOutside = cancelTouchOutside;
	}
   
   /**
    * 显示 此LoadDialog
    * 
    * @param cancelable
    *        true : 用户可以点击后退键取消Dialog<br>
    *        false : 用户无法取消Dialog
    */
   public  void show(boolean cancelable){
      // This overload sets back-key cancelling but leaves touch-outside cancelling at the Dialog's
      // current setting, and it has no try/catch, unlike show().
      if(mDialog!=null){
    	  mDialog.setCancelable(cancelable);
          Activity activity = (Activity)mContext;
         // A finishing Activity is skipped so the dialog is not shown on a window being torn down,
         // and the isShowing check makes repeated calls harmless.
         if(activity != null&&!activity.isFinishing() &&!mDialog.isShowing()){
            mDialog.show();
         }
      }
   }
   
   public  void show(){
       try{
         if(mDialog!=null){
        	 mDialog.setCancelable(cancelable);
        	 mDialog.setCanceledOnTouchOutside(cancelTouchOutside);
             Activity activity = (Activity)mContext;
            if(activity != null&&!activity.isFinishing() &&!mDialog.isShowing()){
            	mDialog.show();
            }
         }
       }catch (Exception e){
    	   e.printStackTrace();
       }
   }
   
   /**
    * 取消对话框
    */
   public void dismiss() {
	      try{
	    	  // Only a showing dialog is dismissed, so calling this twice or before show does
	    	  // nothing.
	    	  if (mDialog != null && mDialog.isShowing()) {
	    		  mDialog.dismiss();
	    	  }
	      }catch (Exception e){
	    	  e.printStackTrace();
	      }
   }
   
   /** 判断 对话框是否正在显示 */
   public boolean isShowing() {
      return mDialog.isShowing();

   }

}
