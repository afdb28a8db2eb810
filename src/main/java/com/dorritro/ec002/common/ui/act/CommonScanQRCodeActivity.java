/*
 * Opens a full-screen barcode scanner and returns the first decoded text to the caller as an
 * activity result. onCreate makes the status bar translucent, places the back button below it,
 * then builds a scan view whose recognition box is a square centred on the screen. The scan
 * callback is the only path that sets a result: it puts the text under the "result" extra with
 * RESULT_OK and finishes, while the back button just finishes. The scan view is passed to
 * RemoteViewManager and added to the bound frame layout.
 */
package com.dorritro.ec002.common.ui.act;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dorritro.ec002.common.databinding.CommonScanQrCodeActBinding;
import com.dorritro.ec002.common.helper.RemoteViewManager;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.ScreenUtils;

@Route(path = "/Common/ScanQRCode")
public class CommonScanQRCodeActivity extends BaseBindingActivity<BasePresenter, CommonScanQrCodeActBinding> {

    /**
     * Side of the square scan box in dp; initScanView multiplies it by the screen density to get
     * pixels.
     */
    public static final int SCAN_FRAME_SIZE = 300;
    private RemoteView mRemoteView;
    private RemoteViewManager mRemoteViewManager;

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent-status flag is set on the window before super.onCreate so it is already
        // in place when the base setup runs.
        initWindowStyle();
        super.onCreate(savedInstanceState);
        setRlyBack();
        initScanView(savedInstanceState);

    }

    private void setRlyBack() {
        int width = ScreenUtils.dip2px(this, 40);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        // The top margin equals the status bar height because content can draw beneath a
        // translucent status bar; without it the button would sit under the bar.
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
        // The box is centred on the screen. Example: width 1080, height 2340 and density 3 give a
        // 900 px side, so left 90, right 990, top 720, bottom 1620. mScreenWidth / 2 is integer
        // division, so an odd width drops half a pixel before the float math.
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
        // -1 is MATCH_PARENT, so the scan view fills the whole frame.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
        getBinding().frame.addView(mRemoteView, frameParams);
    }

    @Override
    protected CommonScanQrCodeActBinding initViewBinding() {
        return CommonScanQrCodeActBinding.inflate(getLayoutInflater());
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
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

}
