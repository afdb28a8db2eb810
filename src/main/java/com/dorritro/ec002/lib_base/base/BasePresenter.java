/*
 * Base presenter that runs network requests for a BaseView and turns their results into callbacks.
 * parse subscribes on the IO scheduler and delivers on the main thread, and it ends the stream
 * when the view's context reaches ON_DESTROY. It sorts each result by its status code into
 * NetWorkCallBack.onNext or onErrorMessage, and it closes the view's loading dialog unless told
 * not to. The presenter also has UI helpers for colour alpha, coloured text spans and popup
 * background dimming, and these use the view's context as an activity.
 */
package com.dorritro.ec002.lib_base.base;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.ApiException;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BasePresenter<V extends BaseView> extends LifecyclePresenter {
    /**
     * The view and its context are captured once in the constructor and shared by parse and every
     * helper.
     */
    protected V mView;
    protected Context mContext;

    /**
     * The view's getContext() is read right away, so the view must already be able to supply its
     * context.
     */
    public BasePresenter(V view) {
        this.mView = view;
        this.mContext = mView.getContext();
    }

    /**
     * Returns null whenever the context is not an AppCompatActivity, and it is re-evaluated on
     * every call.
     */
    protected AppCompatActivity getActivity() {
        if (mContext instanceof AppCompatActivity) {
            //如果mcontext本身就是activity，则直接返回
            return (AppCompatActivity) mContext;
        } else {
            return null;
        }
    }

    /**
     * The isFinishing check keeps finish() from being called again on an activity that is already
     * closing.
     */
    protected void finishThisAct() {
        if (null != getActivity() && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 获取行数和调用函数提示
     *
     * @return 类名、方法名、行号
     */
    private static String[] getAutoJumpLogInfo() {
        // Three empty strings are the fallback, so callers can always index 0 to 2.
        String[] msg = new String[]{"", "", ""};
        StackTraceElement[] throwable = Thread.currentThread().getStackTrace();
        // Frame 4 is read as the call site. That holds only when this method is reached through
        // the two-argument parse, because any extra frame in between shifts the index.
        if (throwable.length < 5) {
            LogUtils.logE("Stack is too shallow!!!");
            return msg;
        } else {
            // Keeps the simple class name: "com.app.LoginPresenter" becomes "LoginPresenter". With
            // no dot, lastIndexOf gives -1, so the whole name is kept.
            msg[0] = throwable[4].getClassName().substring(throwable[4].getClassName()
                    .lastIndexOf(".") + 1);
            // msg[1] and msg[2] form a clickable source reference such as
            // "at(LoginPresenter.java:42)" plus "login()".
            msg[1] = throwable[4].getMethodName() + "()";
            msg[2] = "at(" + throwable[4].getFileName() + ":" + throwable[4].getLineNumber() + ")";
            return msg;
        }
    }

    /**
     * 请求网络，以调用位置作为日志标记
     *
     * @param observable  请求体
     * @param netWorkCallBack 回调方法
     * @param <T>
     */
    protected <T> void parse(Observable<T> observable, NetWorkCallBack<T> netWorkCallBack) {
        // The log tag becomes, for example, "at(LoginPresenter.java:42):>>>login()", and the
        // dialog closes by default.
        String[] msg = getAutoJumpLogInfo();
        parse(observable, netWorkCallBack, msg[2] + ":>>>" + msg[1], true);
    }

    /**
     * Uses a caller-chosen log tag instead of the stack-derived one, and still closes the dialog.
     */
    protected <T> void parse(Observable<T> observable, NetWorkCallBack<T> netWorkCallBack, String method) {
        parse(observable, netWorkCallBack, method, true);
    }

    /**
     * 请求网络
     *
     * @param observable              请求体
     * @param netWorkCallBack             回调方法
     * @param isDefaultCloseDialog 请求结束后是否关闭dialog
     * @param <T>
     */
    protected <T> void parse(Observable<T> observable, NetWorkCallBack<T> netWorkCallBack, boolean isDefaultCloseDialog) {
        // A null tag turns off the per-event debug logs; only the dialog behaviour is chosen.
        parse(observable, netWorkCallBack, null, isDefaultCloseDialog);
    }

    /**
     * All overloads end here. The flag decides whether mView.closeLoadingDialog() runs after a
     * handled result, an error or completion.
     */
    protected <T> void parse(final Observable<T> observable, final NetWorkCallBack<T> netWorkCallBack, final String method, final boolean isDefaultCloseDialog) {
        // mContext must be a LifecycleOwner, or the cast in compose throws. Binding until
        // ON_DESTROY stops delivery once that owner is destroyed.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.createLifecycleProvider((LifecycleOwner) mContext)
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Every lifecycle log in this observer is written only when a tag was
                        // given.
                        if (null != method) {
                            LogUtils.logD("NetWorkMethod", method + " parse onSubscribe");
                        }
                        // The disposable is forwarded so the callback can cancel the request
                        // itself.
                        netWorkCallBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull T result) {
                        if (null != method) {
                            LogUtils.logD("NetWorkMethod", method + " parse onNext");
                        }
                        //返回数据为null
                        if (null == result) {
                            // A null result is reported with code 0, the generic load-failure text
                            // and a null payload. The return skips the dialog close below, which
                            // then happens only in onComplete.
                            netWorkCallBack.onErrorMessage(0, mContext.getString(R.string.status_error_load_fail_tips), null);
                            return;
                        } else {
                            // -1 is the default when a code cannot be read, and it always takes an
                            // error branch.
                            int code = -1;
                            // The three wrapper types expose the same public CODE field and
                            // getMESSAGE(), so each is read the same way and then judged by one
                            // set of rules.
                            if (result instanceof HttpResult || result instanceof ListResult || result instanceof ListResultExt) {
                                String message = "";
                                if (result instanceof HttpResult) {
                                    code = ((HttpResult) result).CODE;
                                    message = ((HttpResult) result).getMESSAGE();
                                } else if (result instanceof ListResult) {
                                    code = ((ListResult) result).CODE;
                                    message = ((ListResult) result).getMESSAGE();
                                } else if (result instanceof ListResultExt) {
                                    code = ((ListResultExt) result).CODE;
                                    message = ((ListResultExt) result).getMESSAGE();

                                }
                                // Only 200 counts as success; for example, CODE 200 passes the
                                // whole wrapper to onNext.
                                if (200 == code) {
                                    netWorkCallBack.onNext(result, true);
                                } else if (600 == code || 602 == code || 401 == code) {
                                    // For 600, 602 and 401 the log marks a token failure, and the
                                    // server's own message is passed through unchanged.
                                    LogUtils.logD("NetWorkMethod", "token失效：" + code + message);
                                    netWorkCallBack.onErrorMessage(code, message, result);
                                } else {
                                    // For any other code the message comes from
                                    // ApiException.getErrorMsg for that code, not from the server,
                                    // and the result is still attached.
                                    netWorkCallBack.onErrorMessage(code, ApiException.getErrorMsg(mContext, code), result);
                                }

                                //如果返回的data数据不是json或者model就需要手动转换
                            } else if (result instanceof JsonObject) {
                                // A raw JsonObject has no typed wrapper, so the code is read from
                                // its fields.
                                JsonObject jsonObject = (JsonObject) result;
                                // Upper-case CODE wins over lower-case code. If neither key is
                                // present, code stays -1 and the object is treated as an error.
                                if (jsonObject.get("CODE") != null) {
                                    code = jsonObject.get("CODE").getAsInt();
                                } else if (jsonObject.get("code") != null) {
                                    code = jsonObject.get("code").getAsInt();
                                }
                                // Success passes the JsonObject itself to onNext for the caller to
                                // convert.
                                if (200 == code) {
                                    netWorkCallBack.onNext(result, true);
                                } else {
                                    // The message falls back in order: a mapped message that is
                                    // non-empty and differs from the generic tip, then a non-empty
                                    // RESULT field, then the generic tip.
                                    String message = mContext.getString(R.string.status_error_load_fail_tips);
                                    if (!TextUtils.isEmpty(ApiException.getErrorMsg(mContext, code)) && !mContext.getString(R.string.status_error_load_fail_tips).equals(ApiException.getErrorMsg(mContext, code))) {
                                        message = ApiException.getErrorMsg(mContext, code);
                                    } else if (null != jsonObject.get("RESULT") && !jsonObject.get("RESULT").isJsonNull() && !TextUtils.isEmpty(jsonObject.get("RESULT").isJsonPrimitive() ? jsonObject.get("RESULT").getAsString() : jsonObject.get("RESULT").toString())) {
                                        // A primitive RESULT is used as its string and anything
                                        // else as JSON text. For example, if code 1 maps only to
                                        // the generic tip, {"code":1,"RESULT":"bad"} gives "bad"
                                        // and {"code":1,"RESULT":{"x":1}} gives {"x":1}.
                                        message = jsonObject.get("RESULT").isJsonPrimitive() ? jsonObject.get("RESULT").getAsString() : jsonObject.get("RESULT").toString();
                                    }
                                    netWorkCallBack.onErrorMessage(code, message, result);
                                }
                            } else {
                                // Any other result type has no status to check and is treated as
                                // success.
                                netWorkCallBack.onNext(result, true);
                            }
                        }
                        // Runs after each handled result, so a stream that emits several items
                        // closes the dialog each time.
                        closeLoadingDialog(isDefaultCloseDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When a tag is present, the error log adds the exception message right
                        // after " parse onError" with no separator.
                        if (null != method) {
                            LogUtils.logE("NetWorkMethod", method + " parse onError" + e.getMessage());
                        }
                        if (e instanceof HttpException) {
                            // For HTTP error responses the server's error body is logged as well.
                            // string() reads the body, and a failed read only prints a stack
                            // trace.
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            if (responseBody != null) {
                                try {
                                    LogUtils.logE("NetWorkMethod", responseBody.string());
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        // Here the dialog closes before the callback sees the error. onComplete
                        // below does the reverse and calls the callback first.
                        closeLoadingDialog(isDefaultCloseDialog);
                        netWorkCallBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (null != method) {
                            LogUtils.logD("NetWorkMethod", method + " parse onComplete");
                        }
                        netWorkCallBack.onComplete();
                        closeLoadingDialog(isDefaultCloseDialog);
                    }
                });
    }

    /**
     * The flag comes from the parse overload used: true for the tag-only and two-argument forms,
     * caller-chosen otherwise.
     */
    private void closeLoadingDialog(boolean isDefaultCloseDialog) {
        if (isDefaultCloseDialog) {
            mView.closeLoadingDialog();
        }
    }

    /**
     * 获取带透明度的颜色
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only alpha, truncating toward zero: 0xFF336699 with
        // 0.5 gives alpha 127, so 0x7F336699.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = (int) ((Color.alpha(color) * fraction));
        return Color.argb(a, r, g, b);
    }

    /**
     * 设置SpannableString
     *
     * @param tvShow      要显示的textView
     * @param desc        显示的内容
     * @param start       开始替换文字
     * @param end         替换的文字长度
     * @param spannedType 颜色值
     */
    public void setTextSpanString(TextView tvShow, String desc, int start, int end, int spannedType) {
        // end is a length, not an index. "Total 12 items" with start 6 and end 2 colours
        // characters 6 to 7, "12". With inclusive-inclusive flags, text inserted later at either
        // edge also takes the colour.
        SpannableString ss = new SpannableString(desc);  //设置特殊颜色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(spannedType);  // 括号里面设置颜色
        ss.setSpan(redSpan, start, end + start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvShow.setText(ss);
    }

    /**
     * pup显示数据，当alpha大于0小于1的时候才设置弹窗背景颜色比例
     *
     * @param alpha  背景透明度
     * @param popup  pupwindow
     * @param parent 弹窗的锚点view
     * @throws NullPointerException
     */
    public void controlPupWindowShow(float alpha, PopupWindow popup, View parent) throws NullPointerException {
        // The popup is shown first. Dimming and the dismiss listener that restores 1.0 are applied
        // only for an alpha strictly between 0 and 1, so 0 or 1 leaves the window as it is.
        popup.showAsDropDown(parent);
        if (alpha > 0 && alpha < 1) {
            setBackgroundAlpha(alpha);//设置屏幕透明度
            //在dismiss中恢复透明度
            popup.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float alpha) throws NullPointerException {
        // Values outside 0 to 1 are ignored. getActivity() is used without a null check below, so
        // a non-activity context ends in a NullPointerException.
        if (alpha < 0 || alpha > 1.0) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        // Full opacity clears the dim-behind flag and any lower value sets it, so restoring 1.0
        // also undoes the dimming.
        if (alpha == 1.0) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to the params take effect only once they are written back to the window.
        getActivity().getWindow().setAttributes(lp);
    }


}
