/*
 * Shows a web page or an HTML snippet passed in the launching Intent inside a full-screen WebView.
 * initView reads the "URL" extra, closes at once when it is empty, and otherwise configures the
 * WebView and loads the content. MyWebChromeClient drives the progress bar from load progress. The
 * back key walks the WebView history before leaving. onBackPressed and onDestroy both check
 * mWebView for null because the early finish leaves it unset.
 */
package com.dorritro.lms.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.R;

public class LmsStatementActivity extends LmsBaseActivity {

    private WebView      mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String mTitle;

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_webview;
    }

    @Override
    public void initView() {
        //状态栏
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .statusBarDarkFont(true)
                .init();

        mUrl = getIntent().getStringExtra("URL");
        mTitle = getIntent().getStringExtra("TITLE");
        // An absent or empty URL extra closes the screen before any view is looked up, so mWebView
        // stays null from here on.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }

        mWebView = findViewById(R.id.wv_webview);
        mProgressBar = findViewById(R.id.pb_load);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load followed links itself, so navigation
                // stays on this screen.
                return false;
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());

        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //支持缩放
        webSettings.setSupportZoom(true);
        //调整到适合webview大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置可调整大小
        webSettings.setDisplayZoomControls(true);

        if (!mUrl.startsWith("http") && !mUrl.startsWith("www")) {
            mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl.startsWith("www") ? "https://" + mUrl : mUrl);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops WebView history and only leaves the screen once there is no earlier
        // page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else{
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap bmp = null;
            try {
                // Supplies the bundled icon_back bitmap as the video poster, and falls back to the
                // default poster if decoding throws.
                bmp = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.icon_back);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
            return bmp;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar is hidden. Any lower value, such as 40, shows it again if it was
            // hidden and sets it to 40, so a new page load brings it back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
