/*
 * Gives the feedback screens a shared lifecycle. onCreate builds a handler, a thread pool and two
 * loading dialogs, then calls init, binds ButterKnife, and runs initView, initTitle and initData
 * in that order before registering with EventBus. Subclasses override those hooks, receive handler
 * messages through handleResultMessage and track requests in cancelableList. onDestroy undoes the
 * setup: it unregisters, stops the pool, dismisses both dialogs and cancels every tracked request.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.view.FeedBackTitleHolder;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.LoadDialog;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity Base Class
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    //每一个Axitivty.class，都有一个Handler
    protected Handler mHandler;
    //界面加载Loading
    public LoadDialog mLoadDialog;
    //界面加载Loading
    public LmsLoadDialog lmsLoadDialog;
    //界面的Context
    public Context mContext;
    //界面元素
    public FeedBackTitleHolder holder;
    //请求集合，退出界面的时候，自动取消发出去的请求
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();
    /**
     * Cached pool created per activity; tasks submitted to it are interrupted by shutdownNow in
     * onDestroy.
     */
    public ExecutorService mExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init so subclasses can post to it from any hook.
        mHandler = new MyHandler(this);
        mContext = this;
        mExecutorService = Executors.newCachedThreadPool();
        // Both dialogs exist before init, so any hook may show them.
        mLoadDialog = new LoadDialog(mContext);
        lmsLoadDialog = new LmsLoadDialog(mContext);
        // init must call setContentView, because ButterKnife.bind and every findViewById in the
        // later hooks need the layout.
        init();
        //自动初始化ButterKnife
        ButterKnife.bind(this);
        initView();
        initTitle();
        initData();
        // EventBus register throws for a subscriber that is already registered, so the check lets
        // a hook register first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TLog.e("bcf", "--------Activity=" + getClass().getSimpleName() + "--------");
    }

    //设置 Activity的layout
    protected abstract void init();

    //一般为绑定控件ID,设置点击
    protected void initView() {
    }

    /**
     * 设置 Activity中TitleView的数据
     */
    protected void initTitle() {

    }

    /**
     * 设置 Activity 的 Data数据
     * 初始化适配器
     */
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Configuration config = new Configuration(mContext.getResources().getConfiguration());
        Log.w("bcf----语言222=", "language=" + config.locale.getLanguage() + "--country=" + config.locale.getCountry());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置左边Title
     *
     * @param text Title 文字
     */
    public void setLeftTitle(String text) {
        // Each title setter builds a new holder over the layout's lms_feedback_rl_title view,
        // replacing any earlier holder, and wires the back action to finish.
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(text);
        holder.back(view -> finish());
    }

    /**
     * 设置左边Title
     *
     * @param text Title 文字
     */
    public void setLeftTitle(int text) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(text);
        holder.back(view -> finish());
    }

    /**
     * 设置上方Title
     *
     * @param text     左边Title文字
     * @param rightTxt 右边的文字
     * @param click    右边点击事件
     */
    public void setRightTitle(int text, int rightTxt, View.OnClickListener click) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(text);
        holder.setTvSave(rightTxt, click);
        holder.back(view -> finish());
    }

    /**
     * 设置上方Title
     *
     * @param text     左边Title文字
     * @param rightImg 右边的图片
     * @param click    右边点击事件
     */
    public void setRightImage(int text, int rightImg, View.OnClickListener click) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(text);
        holder.setRight(rightImg, click);
        holder.back(view -> finish());
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar(View v) {
        setStatusBar(v, R.color.lms_white);
    }


    /**
     * 设置状态栏颜色 : 只针对沉浸式状态栏
     *
     * @param v     -- 在里面定义好的xml中的space
     * @param color -- 需要设置的颜色
     */
    protected void setStatusBar(View v, int color) {
        // v only gates the call; the styling applies to the whole window, with dark status bar
        // text.
        if (v != null) {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    public void dialogDismiss() {
        if (mLoadDialog != null)
            mLoadDialog.dismiss();
    }

    public void lmsDialogDismiss() {
        if (lmsLoadDialog != null)
            lmsLoadDialog.dismiss();
    }

    /**
     * Acticity 事件的沟通者 使用EventBus.getDefault().post(Object)发出去即可
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(Integer id) {
        // Any Integer posted on the default bus is stored as themeType in the "theme" preferences,
        // on the main thread.
        getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("themeType", id).apply();
    }

    /**
     * Acticity 事件的沟通者 ThreadMode可设置为主线程和子线程
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {

    }

    /**
     * Ignores messages by default; subclasses override it to handle what they send through
     * mHandler.
     */
    protected void handleResultMessage(Message message) {

    }

    /**
     * Holds the activity through WeakReferenceHandler; when getReferencedObject returns null, the
     * message is dropped instead of delivered.
     */
    public static class MyHandler extends WeakReferenceHandler<BaseActivity> {
        MyHandler(BaseActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            BaseActivity baseActivity = getReferencedObject();
            if (baseActivity != null) {
                baseActivity.handleResultMessage(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // shutdownNow attempts to interrupt running tasks and discards queued ones; the isShutdown
        // check avoids a second shutdown.
        if (mExecutorService != null && !mExecutorService.isShutdown())
            mExecutorService.shutdownNow();
        //注销dialog
        dialogDismiss();
        lmsDialogDismiss();
        //注销请求
        try {
            // Null entries are logged and skipped, and any exception while iterating is caught and
            // logged so onDestroy still completes.
            if (cancelableList != null) {
                for (Callback.Cancelable cancelable : cancelableList) {
                    if (cancelable != null) {
                        Log.w("bcf", getClass().getSimpleName() + "---cancel http");
                        cancelable.cancel();
                    } else {
                        Log.w("bcf", getClass().getSimpleName() + "---cancelable  is null");
                    }
                }
            }
        } catch (Exception e) {
            Log.w("bcf", getClass().getSimpleName() + "---cancelable---Exception异常---ConcurrentModificationException=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
}
