/*
 * Wraps an Android WebView behind a builder so a screen can create one, attach it to a parent
 * layout, load URLs, raw HTML or POST data, navigate back and destroy it. Builder collects the
 * context, parent, clients, callback and flags, and build() copies them into WebList;
 * createAddWebView() must then run before any loading call, since it is what creates the
 * OriginalWebView. OriginalWebView reads its WebList's flags and clients during construction to
 * apply settings, install clients and register a JavaScript bridge. Link taps, image taps and
 * email links are routed out to other screens or an email chooser instead of navigating inside the
 * view.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebList {
    private OriginalWebView mWebView;
    private Context mContext;
    private static final String TAG = "WebKit";
    /**
     * Turns on the text overlay painted in OriginalWebView.draw; it follows Config.IS_DEBUG.
     */
    private boolean isDrawSystemInfo = Config.IS_DEBUG;
    private int webType;
    private WebViewLoadCallBack webViewLoadCallBack;//web页面加载回调

    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    /**
     * When true, initWebViewSettings skips the whole settings block, but clients and the
     * JavaScript bridge are still installed.
     */
    private boolean  isOverrideSettings;//判断是否覆盖WebView Settings

    /**
     * Read once when the view is built and copied into ImageHandlerInterface, so changing it
     * afterwards does not affect image taps on an existing view.
     */
    public boolean mCanClickImg;//点击图片是否进入图片查看

    private ViewGroup webParent;

    private WebList(Builder builder) {
        // -1 is the Builder's "not set" value, so an unset type falls back to the native WebView.
        if (builder.webType != -1) {
            this.webType = builder.webType;
        } else {
            //默认使用原生内核
            this.webType = WebType.TYPE_ORIGINAL_WEB;
        }
        mContext = builder.mContext;
        webViewLoadCallBack = builder.webViewLoadCallBack;
        webChromeClient = builder.webChromeClient;
        webViewClient = builder.webViewClient;
        webParent = builder.webParent;
        isOverrideSettings = builder.isOverrideSettings;
        mCanClickImg = builder.mCanClickImg;
    }

    /**
     * create add webView to the parent
     */
    public void createAddWebView() {
        // Only TYPE_ORIGINAL_WEB creates a view; any other type adds nothing and leaves mWebView
        // null, so later calls take their null branches.
        if (webParent != null) {
            //原生
            if (webType == WebType.TYPE_ORIGINAL_WEB) {
                mWebView = new OriginalWebView(this);
                // A freshly constructed view has no parent, so it is added here.
                if (mWebView.getParent() == null) {
                    webParent.addView(mWebView);
                    LogUtils.logE(TAG, "当前添加的为原生WebView");
                }
            }
        } else {
            throw new IllegalArgumentException("webParent is Null!Please invoke Builder.setWebParent() method");
        }
    }

    public void setBgTransparent() {
        if (mWebView != null) {
            // 0 is fully transparent ARGB, so the parent's background shows through.
            mWebView.setBackgroundColor(0);
        }
    }


    /**
     * loadData
     *
     * @param data
     * @param mimeType
     * @param encoding
     */
    public void loadData(String data, String mimeType, String encoding) {
        String contentCss = data;
        // Wraps the fragment only when it contains neither "<html>" nor "</html>"; for example
        // "<p>Hi</p>" becomes a full page with a viewport meta tag and the fragment inside body.
        if (!data.contains("<html>") && !data.contains("</html>")) {
            contentCss = String.format("<!DOCTYPE html><html lang=\"en\"><head>" +
                            "    <meta charset=\"UTF-8\">" +
                            "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1, user-scalable=no\">" +
                            "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "    <title>Document</title>" +
                            "</head>" +
                            "<body> %1$s</body>" +
                            "</html>",
                    contentCss);
        }

        if (webType == WebType.TYPE_ORIGINAL_WEB) {
            // The asset base URL lets relative src and href values in the markup resolve to files
            // under the app's assets folder. mWebView is used without a null check, so
            // createAddWebView must have run first.
            mWebView.loadDataWithBaseURL("file:///android_asset/", contentCss, mimeType, encoding, null);
        }
    }

    /**
     * loadUrl
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (url.startsWith("http")) {
            if (webType == WebType.TYPE_ORIGINAL_WEB && mWebView != null) {
                mWebView.loadUrl(url);
            } else {
                // Reached when the view was never created or has been destroyed.
                CustomToast.showShort(mContext.getString(R.string.toast_web_view_is_not_init_please_return_try_again));
            }
        } else {
            if (webType == WebType.TYPE_ORIGINAL_WEB && mWebView != null) {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                CustomToast.showShort(mContext.getString(R.string.toast_web_view_is_not_init_please_return_try_again));
            }
        }
    }

    public void postUrl(String url, byte[] postData) {
        if (webType == WebType.TYPE_ORIGINAL_WEB) {
            if (mWebView != null) {
                mWebView.postUrl(url, postData);
            }
        }
    }

    public boolean canGoBack() {
        boolean canBack = false;
        if (webType == WebType.TYPE_ORIGINAL_WEB) {
            if (mWebView != null)
                canBack = mWebView.canGoBack();
        }
        // False when the view is absent or destroyed, so a back handler can fall through to
        // closing the screen.
        return canBack;
    }

    public void goBack() {
        if (webType == WebType.TYPE_ORIGINAL_WEB) {
            if (mWebView != null)
                mWebView.goBack();
        }
    }

    public int getWebType() {
        return webType;
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() throws Throwable {
        // Steps run in a fixed order: clear history, detach from the parent, remove children,
        // destroy, then drop the reference so later calls see null.
        if (getWebView() != null) {
            mWebView.clearHistory();

            ViewGroup parent = (ViewGroup) getWebView().getParent();

            if (parent != null) {
                parent.removeView(getWebView());
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public View getWebView() {
        int webType = this.webType;
        return getOriginalWebView();
    }

    public OriginalWebView getOriginalWebView() {
        return mWebView;
    }

    /**
     * Exposed to page JavaScript under the name "imageHandler"; its methods run on a WebView
     * thread rather than the UI thread.
     */
    private static class ImageHandlerInterface {
        private boolean mCanClickImg;

        private ImageHandlerInterface(boolean canClickImg) {
            this.mCanClickImg = canClickImg;
        }
        @JavascriptInterface
        public void imageClicked(int position, String[] urls){
            LogUtils.logD("ImageHandlerInterface img urls : " + urls);
            if (!mCanClickImg) {
                return;
            }
            if (ArrayUtils.isEmpty(urls)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putStringArray("StringArray", urls);
            bundle.putInt("position", position);
            ARouterHelper.getInstance().startActivity("/Common/ImagesPreview", "Bundle", bundle);
        }
        @JavascriptInterface
        public void loadUrl(String url){
            if (TextUtils.isEmpty(url)) {
                return;
            }

            LogUtils.logD("js loadUrl : " + url);
            ARouterHelper.getInstance().startActivity("/Common/CommonWeb", "webUrl", url);
        }
    }

    /**
     * Opens a chooser for an ACTION_SENDTO intent built from the tapped link, with the given
     * subject and body.
     */
    private void sendEmail(String path, String title, String content) {
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, path);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        mContext.startActivity(Intent.createChooser(intent, "选择邮箱"));
    }

    /**
     * Native WebView subclass; its webList reference decides whether custom settings, clients and
     * the debug overlay apply.
     */
    public static class OriginalWebView extends WebView {
        private WebList webList;
        /**
         * Layout-inflation path: webList is null here, so initWebViewSettings applies no custom
         * settings and installs only the built-in client.
         */
        public OriginalWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initWebViewSettings();
            setClickable(true);
        }

        public OriginalWebView(WebList webList) {
            // The webViewClient field is initialized after super() returns and before this body
            // runs, so it is non-null when initWebViewSettings uses it.
            super(webList.mContext);
            this.webList = webList;
            initWebViewSettings();
            setClickable(true);
        }

        private void initWebViewSettings() {
            //避免覆盖设置
            if (webList != null && !webList.isOverrideSettings) {
                WebSettings webSetting = getSettings();
                webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webSetting.setDomStorageEnabled(true);

                // 此处是设置不缩放页面以满足页面排版 方法一
                webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Text is rendered at 90% of the default size.
                webSetting.setTextZoom(90);
                //设置此属性，可任意比例缩放 否则页面为默认倍率显示
                webSetting.setUseWideViewPort(true);
                //缩放至屏幕的大小
                webSetting.setLoadWithOverviewMode(true);
                webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
                webSetting.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
                // 是否允许通过file url加载的Javascript可以访问其他的源(包括http、https等源)
                webSetting.setAllowFileAccessFromFileURLs(false);
                //是否允许通过file url加载的Javascript读取其他的本地文件
                webSetting.setAllowUniversalAccessFromFileURLs(false);
                //支持js
                webSetting.setJavaScriptEnabled(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Blocks http subresources on https pages; the setting exists only from API
                    // 21.
                    webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }

                //在原有UserAgent后追加客户端信息
                String ua = String.format("_cT=Android&_cV=" + AppUtils.getAppVersionName(getContext().getApplicationContext()) + "&_cA=QD");
                // Appends to the existing user agent with no separator; with version name "1.2.0"
                // the tail is "_cT=Android&_cV=1.2.0&_cA=QD".
                webSetting.setUserAgentString(webSetting.getUserAgentString() + ua);
            }

            if (webList != null) {
                //判断是否外面设置了WebViewClient
                setWebViewClient(webList.webViewClient != null ? webList.webViewClient : webViewClient);
                //WebChromeClient不能为null才会设置
                if (webList.webChromeClient != null) {
                    setWebChromeClient(webList.webChromeClient);
                }
            } else {
                setWebViewClient(webViewClient);
            }

            // Registered after the clients, reading WebList.mCanClickImg once; false when there is
            // no WebList.
            addJavascriptInterface(new ImageHandlerInterface(webList != null && webList.mCanClickImg), "imageHandler");

        }

        /**
         * Built-in client: routes link taps to other screens and injects the image-click script
         * after each load.
         */
        private WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.logE(TAG, "此时由Original加载");

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();//原生需要

                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // Taps on linked images are consumed so the page does not navigate; image handling
                // is left to the injected script and bridge.
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return true;
                }
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.EMAIL_TYPE) {
                    if (webList != null) {
                        webList.sendEmail(url, "", "");
                    }
                    return true;
                }
                // An empty URL returns false, letting the WebView handle the load itself.
                if (TextUtils.isEmpty(url)){
                    return false;
                }

                // Every other link opens in a new CommonWeb screen and true is returned, so this
                // view keeps its current page.
                ARouterHelper.getInstance().startActivity("/Common/CommonWeb", "webUrl", url);

                if (webList != null && webList.webViewLoadCallBack != null) {
                    // isX5 is always false here because this is the native view.
                    webList.webViewLoadCallBack.shouldOverrideUrlLoading(false, view, url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webList != null && webList.webViewLoadCallBack != null) {
                    webList.webViewLoadCallBack.onPageFinish(false, view, url);
                }

                if (view != null && view.getBackground() != null) {
                    // Makes the view's background drawable transparent once a page is shown.
                    view.getBackground().setAlpha(0);
                }
                // Runs the script stored in the js_web_img_click string resource as an immediately
                // invoked function after every page finishes.
                view.loadUrl(
                        String.format(
                                "javascript:(%s)()",
                                view.getContext().getString(R.string.js_web_img_click)
                        )
                );
            }
        };

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // Draws the overlay after the page content so it sits on top; save and restore keep
            // canvas state unchanged for later drawing.
            if (webList != null && webList.isDrawSystemInfo) {
                canvas.save();
                Paint paint = new Paint();
                // ARGB with alpha 0x7F, roughly half-transparent red.
                paint.setColor(0x7FFF0000);
                paint.setTextSize(35);
                paint.setAntiAlias(true);
                // Lines are drawn at x 10 and y 50, 100, 150, 200, 250, one line every 50 pixels.
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core" ,
                        10, 100, paint);
                canvas.drawText(Build.MANUFACTURER , 10, 150, paint);
                canvas.drawText(Build.MODEL , 10, 200, paint);

                canvas.drawText("当前为原生WebView", 10, 250, paint);
                canvas.restore();
            }
        }
    }


    /**
     * 回调接口
     */
    public interface WebViewLoadCallBack {
        /**
         * 页面完成加载
         *
         * @param isX5
         * @param view
         */
        void onPageFinish(boolean isX5, View view, String url);

        /**
         * 页面跳转需要URL加载
         *
         * @param isX5
         * @param view
         * @param url
         */
        void shouldOverrideUrlLoading(boolean isX5, View view, String url);
    }


    /**
     * SOURCE retention means the annotation only checks arguments at compile time; at runtime the
     * values are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebType {
        //TbsWebView
        int TYPE_X5WEB = 1;
        //原生WebView
        int TYPE_ORIGINAL_WEB = 2;
    }


    /**
     * Collects options for WebList; values left unset become null, false, or -1 for the type.
     */
    public static class Builder {
        private Context mContext;
        private int webType = -1;
        private boolean isOverrideSettings;
        private WebViewLoadCallBack webViewLoadCallBack;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private ViewGroup webParent;
        private boolean mCanClickImg;

        public Builder(Context context) {
            mContext = context;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setWebType(@WebType int webType) {
            this.webType = webType;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setWebViewLoadCallBack(WebViewLoadCallBack webViewLoadCallBack) {
            this.webViewLoadCallBack = webViewLoadCallBack;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setWebChromeClient(WebChromeClient chromeClient) {
            this.webChromeClient = chromeClient;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setWebParent(ViewGroup webParent) {
            this.webParent = webParent;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setOverrideSettings(boolean overrideSettings) {
            this.isOverrideSettings = overrideSettings;
            return this;
        }

        public com.dorritro.ec002.common.widget.WebList.Builder setCanClickImg(boolean canClickImg) {
            this.mCanClickImg = canClickImg;
            return this;
        }

        /**
         * Only copies the options; no view exists until createAddWebView() is called on the
         * result.
         */
        public com.dorritro.ec002.common.widget.WebList build() {
            return new com.dorritro.ec002.common.widget.WebList(this);
        }
    }

}
