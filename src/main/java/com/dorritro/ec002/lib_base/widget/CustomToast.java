/*
 * A single app-wide toast with a custom layout holding a text view and an optional icon view,
 * driven through static helpers. Each show helper cancels the current toast, builds a fresh one
 * from the old instance's context, sets gravity, duration, text and icon, and shows it, so only
 * the latest message remains. The static instance must be created first by init or getInstance;
 * until then the helpers silently do nothing. On Android 7.1, each show first runs a reflection
 * step that wraps the toast's internal show path so that exceptions thrown while showing are
 * printed instead of propagating.
 */
package com.dorritro.ec002.lib_base.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.ec002.lib_base.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CustomToast extends Toast {
    private static final String TAG = "CustomToast";
    private TextView mTvToast;
    private IconTextView mItvTips;
    /**
     * The shared instance is replaced by every show helper, so a new toast object is made per
     * message rather than reused.
     */
    private static CustomToast sInstance;
    /**
     * This context is handed from each instance to its replacement, so the context given to init
     * or getInstance is used for every later toast and string lookup.
     */
    public  Context     mContext;

    /**
     * Stores the given context as is, unlike getInstance, and replaces any existing instance.
     */
    public static void init(Context ctx) {
        sInstance = new CustomToast(ctx);
    }

    /**
     * Lazily creates the instance from the application context; an existing instance is returned
     * unchanged even if it was built from a different context.
     */
    public synchronized static CustomToast getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new CustomToast(ctx.getApplicationContext());
        }
        return sInstance;
    }

    public CustomToast(Context context) {
        super(context);
        if (mContext == null) {
            mContext = context;
        }
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the layout must contain tv_toast and itv_tips.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        mTvToast = view.findViewById(R.id.tv_toast);
        mItvTips = view.findViewById(R.id.itv_tips);
        setView(view);
    }

    /**
     * Requires init or getInstance to have run first, because the string is resolved through
     * sInstance's context before the String overload's null check.
     */
    public static void showShort(int strRes) {
        showShort(sInstance.mContext.getString(strRes));
    }

    public static void showShort(Context ctx, int strRes) {
        showShort(ctx.getString(strRes));
    }

    public static void showShort(CharSequence showText) {
        if (sInstance == null) {
            return;
        }
        // Cancelling the old toast before replacing it stops messages from queuing up behind each
        // other.
        sInstance.cancel();
        sInstance = new CustomToast(sInstance.mContext);
        sInstance.setNormalGravity(false);
        sInstance.setDuration(Toast.LENGTH_SHORT);
        // showText is converted to a plain String, so any styling it carries is dropped.
        sInstance.setTextStr(showText == null ? null : showText.toString());
        sInstance.setShowIcon(false);
        // Runs only on API 25 and before show, so that the new toast's internal objects are
        // wrapped before show posts work to them.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            //7.1 系统展示toast 非正常流程，在此进行hack
            sInstance.tryToHack();
        }
        sInstance.show();
    }

    public static void showShort(String showText) {
        if (sInstance == null) {
            return;
        }
        sInstance.cancel();
        sInstance = new CustomToast(sInstance.mContext);
        sInstance.setNormalGravity(false);
        sInstance.setDuration(Toast.LENGTH_SHORT);
        sInstance.setTextStr(showText);
        sInstance.setShowIcon(false);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            //7.1 系统展示toast 非正常流程，在此进行hack
            sInstance.tryToHack();
        }
        sInstance.show();
    }

    /**
     * Identical to the String showShort except that the duration is LENGTH_LONG.
     */
    public static void showShortLong(String showText) {
        if (sInstance == null) {
            return;
        }
        sInstance.cancel();
        sInstance = new CustomToast(sInstance.mContext);
        sInstance.setNormalGravity(false);
        sInstance.setDuration(Toast.LENGTH_LONG);
        sInstance.setTextStr(showText);
        sInstance.setShowIcon(false);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            //7.1 系统展示toast 非正常流程，在此进行hack
            sInstance.tryToHack();
        }
        sInstance.show();
    }

    public static void showIconShort(String str, String iconFont) {
        // The default wrap width is 13 characters.
        showIconShort(str,iconFont,13);
    }

    /**
     * Shows centered text with a visible icon for LENGTH_LONG; null or empty text returns early
     * and leaves the current toast untouched.
     */
    public static void showIconShort(String str, String iconFont,int maxlen) {
        if (sInstance == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        sInstance.cancel();
        sInstance = new CustomToast(sInstance.mContext);
        sInstance.setNormalGravity(true);
        sInstance.setDuration(Toast.LENGTH_LONG);
        //超过maxlen个字插入换行
        if (!str.contains("\n") && str.length() > maxlen) {
            StringBuilder s = new StringBuilder(str);
            for (int i = 0; i < (str.length() - 1) / maxlen; i++) {
                s = s.insert(i + maxlen * (i + 1), "\n");
            }
            str = s.toString();
        }
        sInstance.setTextStr(str);
        sInstance.setIconText(true,iconFont);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            //7.1 系统展示toast 非正常流程，在此进行hack
            sInstance.tryToHack();
        }
        sInstance.show();
    }

    /**
     * Null or empty text is ignored, so the layout's default text stays in the view.
     */
    public void setTextStr(String show) {
        if (!TextUtils.isEmpty(show)) {
            mTvToast.setText(show);
        }
    }

    public void setShowIcon(boolean isShow) {
        if (mItvTips != null) {
            mItvTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the icon glyph string into the icon view as its text; nothing happens if the layout has
     * no itv_tips view.
     */
    public void setIconText(boolean isShow, String Iconfont) {
        if (mItvTips != null) {
            mItvTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mItvTips.setText(Iconfont);
        }
    }

    /**
     * true centers the toast; false places it at the bottom, raised by a y offset of 126 pixels.
     */
    public void setNormalGravity(boolean flag) {
        if (flag) {
            setGravity(Gravity.CENTER, 0, 0);
        }else {
            setGravity(Gravity.BOTTOM, 0,126);
        }
    }

    /**
     * Hides the current toast without replacing the instance.
     */
    public static void cancelShow() {
        if (sInstance == null) {
            return;
        }
        sInstance.cancel();
    }

    /**
     * Reads the toast's internal mTN object and first tries to wrap its mShow runnable. Only if
     * that replacement fails does it install a callback on mTN's handler instead. Any throwable is
     * printed, and the toast still shows without the wrapper.
     */
    private void tryToHack() {

        try {

            Object tn = getFieldValue(this, "mTN");
            if (tn == null) {

                return;
            }
            boolean hackSuccess = false;

            Object mShow = getFieldValue(tn, "mShow");//获得mTN中的mShow对象

            if (mShow != null && mShow instanceof Runnable) {

                hackSuccess = setFieldValue(tn, "mShow", new InternalRunnable((Runnable) mShow));

            }

            if (!hackSuccess) {

                Object mHandler = getFieldValue(tn, "mHandler");//获得mHandler对象

                if (mHandler != null && mHandler instanceof Handler) {

                    hackSuccess = setFieldValue(mHandler, "mCallback", new InternalHandlerCallback((Handler) mHandler));

                }

            }

            if (!hackSuccess) {

                Log.e(TAG, "tryToHack error.");

            }

        } catch (Throwable throwable) {

            throwable.printStackTrace();

        }

    }

    /**
     * Installed as the handler's mCallback. Handler dispatch calls it first, and returning true
     * keeps the handler from processing the same message a second time.
     */
    private class InternalHandlerCallback implements Handler.Callback {
        private final Handler mHandler;

        public InternalHandlerCallback(Handler handler) {

            this.mHandler = handler;

        }

        @Override

        public boolean handleMessage(Message msg) {

            try {

                // Delegates to the original handler's own handleMessage, so behavior stays the
                // same except that a throwable is printed rather than propagated.
                mHandler.handleMessage(msg);

            } catch (Throwable throwable) {

                throwable.printStackTrace();

            }

            return true;

        }

    }

    /**
     * Wraps the original show runnable so that a throwable from it is printed instead of
     * propagating.
     */
    private class InternalRunnable implements Runnable {

        private final Runnable mRunnable;

        public InternalRunnable(Runnable runnable) {

            this.mRunnable = runnable;

        }

        @Override

        public void run() {

            try {

                this.mRunnable.run();

            } catch (Throwable throwable) {

                throwable.printStackTrace();

            }

        }

    }

    /**
     * Finds the field up the class chain and writes value into it. Returns true only when the
     * write succeeds; a missing field or any reflection exception gives false.
     */
    private static boolean setFieldValue(Object obj, String fieldName, Object value) {

        Field mShow = getDeclaredField(obj, fieldName);

        if (mShow == null) {

            return false;

        }

        try {

            // For a final field, the FINAL bit is cleared in the Field object's own accessFlags
            // member so that set accepts the new value.
            if (Modifier.isFinal(mShow.getModifiers())) {

                Field accessFlags = Field.class.getDeclaredField("accessFlags");

                accessFlags.setAccessible(true);

                accessFlags.setInt(mShow, mShow.getModifiers() & ~Modifier.FINAL);

            }

            if (!mShow.isAccessible()) {

                mShow.setAccessible(true);

            }

            mShow.set(obj, value);

            return true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return false;

    }


    /**
     * 递归查询对象的属性以及其父类的属性
     *
     * @param object    要查询的对象
     * @param fieldName 属性名称
     * @return 返回查询到的属性值。
     */
    public static Object getFieldValue(final Object object, String fieldName) {
        // Walks from the object's class up to, but not including, Object. A class that lacks the
        // field throws NoSuchFieldException, which is printed before the search moves to the
        // superclass. Returns null when the object or name is missing or no class declares the
        // field.
        if (object == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Field field;
        Object fieldObj = null;
        Class clazz = object.getClass();
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                field = clazz != null ? clazz.getDeclaredField(fieldName) : null;
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                fieldObj = field.get(object);
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fieldObj;
    }

    private static Field getDeclaredField(Object obj, String name) {

        // Unlike getFieldValue, a missing field is skipped silently; returns the Field from the
        // first declaring class, or null if none declares it.
        for (Class<?> superClass = obj.getClass(); superClass != Object.class; superClass = superClass.getSuperclass()) {

            try {

                return superClass.getDeclaredField(name);

            } catch (NoSuchFieldException e) {
                // 当前类没有该属性，继续查找父类
            }

        }

        return null;

    }

}
