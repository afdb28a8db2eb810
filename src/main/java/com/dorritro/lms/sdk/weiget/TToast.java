/*
 * Static helpers that show a toast built from layout_toast, which has a message TextView inside an
 * ll_parent LinearLayout. The shortToast, longToast and shorter showToast overloads all end in the
 * five-argument showToast, which fills in Gravity.BOTTOM and a background of 0 where none is
 * given. customerToast builds the same view on its own path and adds a text colour. Each call
 * creates a new Toast, which is not kept anywhere.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.lms.sdk.R;

public class TToast {
    public static void shortToast(Context context, int resId) {
        // The resource-id overloads resolve the string before any null check, so they need a
        // non-null context.
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }
    public static void shortToast(Context context, String message, int  gravity) {
        showToast(context, message, Toast.LENGTH_SHORT, gravity);
    }
    public static void shortToast(Context context, String message, int  gravity , int  bgtColor) {
        showToast(context, message, Toast.LENGTH_SHORT, gravity,bgtColor);
    }

    public static void longToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void shortToast(Context context, int resId ,int gravity) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT,gravity);
    }

    public static void longToast(Context context, int resId ,int gravity) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG,gravity);
    }
    public static void longToast(Context context, String message,int gravity) {
        showToast(context, message, Toast.LENGTH_LONG,gravity);
    }
    public static void longToast(Context context, String message,int gravity ,int bgtColor) {
        showToast(context, message, Toast.LENGTH_LONG,gravity,bgtColor);
    }
    public static void showToast(Context context, String message, int lengthShort) {

        showToast(context, message, lengthShort,Gravity.BOTTOM);
    }
    public static void showToast(Context context, String message, int lengthShort , int gravity ) {
        showToast(context, message, lengthShort,gravity,0);
    }

    public static void customerToast(Context context, String message,  int textColor , int bgColor,int gravity) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast sToast = new Toast(context);
        View layout = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast, null);
        LinearLayout ll_parent = (LinearLayout) layout.findViewById(R.id.ll_parent );

        // bgColor is a resource id handed to setBackgroundResource, and 0 keeps the layout's own
        // background.
        if(bgColor!=0){
            ll_parent.setBackgroundResource(bgColor);
        }

        TextView tv = (TextView) layout.findViewById(R.id.toast_message);
        if(textColor!=0){
            // textColor is a colour resource id resolved through getResources().getColor, not a
            // packed ARGB value, and 0 keeps the layout's text colour.
            tv.setTextColor(context.getResources().getColor(textColor));
        }
        tv.setText(message);
        // Gravity.BOTTOM skips setGravity, so the toast keeps the platform's default position. Any
        // other value places it with zero x and y offsets, so Gravity.CENTER puts it in the middle
        // of the screen.
        if(gravity!=Gravity.BOTTOM){
            sToast.setGravity(gravity, 0,0);
        }
        sToast.setView(layout);
        // The duration is always short here, since this method takes no length argument.
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }
    public static void showToast(Context context, String message, int lengthShort, int gravity , int bgColor) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast sToast = new Toast(context);
        View layout = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast, null);
        LinearLayout ll_parent = (LinearLayout) layout.findViewById(R.id.ll_parent );

        if(bgColor!=0){
            ll_parent.setBackgroundResource(bgColor);
        }
        
        TextView tv = (TextView) layout.findViewById(R.id.toast_message); 
        tv.setText(message);
        if(gravity!=Gravity.BOTTOM){
            sToast.setGravity(gravity, 0,0);
        }
        sToast.setView(layout);
        // lengthShort carries Toast.LENGTH_SHORT or Toast.LENGTH_LONG, depending on which overload
        // called in.
        sToast.setDuration(lengthShort);
        sToast.show();
    }
  
}
