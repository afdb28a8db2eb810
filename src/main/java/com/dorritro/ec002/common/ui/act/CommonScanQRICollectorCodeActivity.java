/*
 * Opens a full-screen barcode scanner, reached by its own route, and hands the first decoded text
 * back to the caller. The window gets a translucent status bar before the base setup, and the back
 * button is offset below the bar. A screen-centred square sets the scan view's recognition box. A
 * decoded code is returned under the "result" extra with RESULT_OK and the page closes, while the
 * back button closes it without setting a result. It differs from the plain scan page only in its
 * back button width and its exit-animation setting.
 */
package com.dorritro.ec002.common.ui.act;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dorritro.ec002.common.databinding.CommonScanQrICollectorCodeActBinding;
import com.dorritro.ec002.common.helper.RemoteViewManager;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.ScreenUtils;

@Route(path = "/Common/ScanQRCodeICollector")
public class CommonScanQRICollectorCodeActivity extends BaseBindingActivity<BasePresenter, CommonScanQrICollectorCodeActBinding> {

    /**
     * Scan box side in dp, converted to pixels with the display density in initScanView.
     */
    public static final int SCAN_FRAME_SIZE = 300;
    private RemoteView mRemoteView;
    private RemoteViewManager mRemoteViewManager;

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected boolean isSetExitAnim() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent flag must be set before super.onCreate runs the base setup, or it is not
        // in place for that setup.
        initWindowStyle();
        super.onCreate(savedInstanceState);
        setRlyBack();
        initScanView(savedInstanceState);

    }

    private void setRlyBack() {
        int width = ScreenUtils.dip2px(this, 40);
        // Width wraps the button's content and height is fixed at 40 dp; the status-bar-height top
        // margin keeps it clear of the translucent status bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width);
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        getBinding().rlyBack.setLayoutParams(layoutParams);
        getBinding().rlyBack.setOnClickListener(view -> finish());
    }

    private void initScanView(Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        float scanFrameSize = SCAN_FRAME_SIZE * density;


        Rect rect = new Rect();
        // Example: width 720, height 1280 and density 2 give a 600 px side, so left 60, right 660,
        // top 340, bottom 940. The width and height halves use integer division, so odd sizes lose
        // half a pixel.
        rect.left = (int) (mScreenWidth / 2 - scanFrameSize / 2);
        rect.right = (int) (mScreenWidth / 2 + scanFrameSize / 2);
        rect.top = (int) (mScreenHeight / 2 - scanFrameSize / 2);
        rect.bottom = (int) (mScreenHeight / 2 + scanFrameSize / 2);

        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        // 监听扫描结果回调事件。
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断扫码结果，以便处理相关业务逻辑。
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result[0].originalValue);
                    intent.putExtras(bundle);
                    //设置返回码和返回Intent。
                    setResult(RESULT_OK, intent);
                    //关闭扫码页面。
                    finish();
                }
            }
        });
        mRemoteViewManager = new RemoteViewManager(mRemoteView);
        mRemoteViewManager.onCreate(this, savedInstanceState);
        // -1 means MATCH_PARENT for both sides, so the scan view covers the frame.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
        getBinding().frame.addView(mRemoteView, frameParams);
    }

    @Override
    protected CommonScanQrICollectorCodeActBinding initViewBinding() {
        return CommonScanQrICollectorCodeActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .init();
    }

    private void initWindowStyle() {
        // The version check guards FLAG_TRANSLUCENT_STATUS, which was added in API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

}
