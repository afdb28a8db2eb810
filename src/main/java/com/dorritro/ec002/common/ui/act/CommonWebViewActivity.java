/*
 * Hosts a routed screen that shows a web page: onCreate builds the title bar, creates a web view
 * through WebList inside the layout's container, loads the URL, then reloads on user status change
 * events. The anonymous WebViewClient and WebChromeClient fields report navigation, progress, page
 * title and file choosing back to the activity, and the file chooser's answer returns through
 * onActivityResult. mShowUrl is the shared current address: loadUrl(String), onPageFinished, the
 * event handler and activity results write it, and the private loadUrl() reloads it. Back actions
 * walk the web history before finishing, and open the main route when launched with from equal to
 * fromWelcomeAd.
 */
package com.dorritro.ec002.common.ui.act;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.databinding.CommonWebActBinding;
import com.dorritro.ec002.common.event.user.UserStatusChangedEvent;
import com.dorritro.ec002.common.ui.contract.CommonWebContract;
import com.dorritro.ec002.common.utils.AndroidBug5497Workaround;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.WebList;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.widget.IconTextView;

/**
 * DES:通用Web页面
 */
@Route(path = "/Common/CommonWeb")
public class CommonWebViewActivity extends BaseBindingUiActivity<CommonWebContract.CommonWebPresenter, CommonWebActBinding> implements CommonWebContract.CommonWebView {

    /**
     * These fields are package-private so the generated injector in the same package can assign
     * them from the launch extras.
     */
    String mShowUrl;
    String mTitle;
    boolean mIsAddToken = true;
    boolean mIsShowClose = false;
    boolean mIsAddRightMore = false;
    String mWebRightText;
    String mFrom;

    /**
     * Stays null until initWebView succeeds and is set back to null in onDestroy; each loading and
     * navigation path checks it first.
     */
    private WebList mWebList;
    /**
     * Single-URI upload callback answered by the FILE_CHOOSE_RESULT_CODE branch of
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the chooser callback of the page that is waiting for files, from onShowFileChooser
     * until onActivityResult answers it.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    public static final int FILE_CHOOSE_RESULT_CODE = 5173;
    public static final int FILE_CHOOSE_RESULT_CODE_FOR_21 = 5174;

    /**
     * Query parameter that, once found in a loaded URL, is carried on to every later http or https
     * navigation.
     */
    private String FLAG_HIDE_TITLE = "hideTitle=1";
    private boolean mIsHideTitle = false;

    /**
     * A one-shot address loaded in place of mShowUrl on the next user status event.
     */
    private String mBackUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The getters return the fields themselves, so these assignments only change anything when
        // a subclass overrides a getter to supply its own values.
        mShowUrl = getUrl();
        mTitle = getWebTitle();
        mIsAddToken = isAddToken();
        mIsAddRightMore = isAddRightMore();
        initTitle();
        // initWebView must run before loadUrl, because loadUrl does nothing while mWebList is
        // null.
        initWebView();
        loadUrl();
        addRxBus();
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserStatusChangedEvent.class)
                .subscribe(event -> {
                    // The back URL replaces the current page once and is then cleared, so later
                    // status events reload mShowUrl instead.
                    if (!TextUtils.isEmpty(mBackUrl)) {
                        mShowUrl = mBackUrl;
                        LogUtils.logD("loadUrl:----LoginSuccess-backUrl>>" + mShowUrl);
                        mBackUrl = null;
                    }
                    loadUrl();
                }).isDisposed();
    }

    @Override
    public CommonWebActBinding initViewBinding() {
        return CommonWebActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected CommonWebContract.CommonWebPresenter createPresenter() {
        return new CommonWebContract.CommonWebPresenter(this);
    }


    /**
     * Hook for subclasses; the default returns the injected field.
     */
    protected String getUrl() {
        return mShowUrl;
    }

    protected String getWebTitle() {
        return mTitle;
    }

    protected boolean isAddToken() {
        return mIsAddToken;
    }

    protected boolean isAddRightMore() {
        return mIsAddRightMore;
    }

    private void initTitle() {
        setTitle(mTitle);
        setTvLeftTitle(getString(R.string.navigation_back));
        // The menu icon appears only when the right menu is requested and no right text was given;
        // mLlyTitleRight may be null.
        if (mLlyTitleRight != null && mIsAddRightMore && TextUtils.isEmpty(mWebRightText)) {
            IconTextView menu = new IconTextView(getApplicationContext());
            menu.setText(getString(R.string.ic_menu));
            menu.setTextColor(Color.BLACK);
            menu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mLlyTitleRight.addView(menu);
        }

        if (mIvLeftClose != null) {
            mIvLeftClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadUrl(String showUrl) {
        LogUtils.logD("url : " + showUrl);
        if (getBinding().webContent == null) {
            LogUtils.logE("需先调用registerWebViewAndProgress做初始化操作！！！");
            return;
        }
        if (TextUtils.isEmpty(showUrl)) {
            showToast("url不能为空");
            return;
        }
        if (showUrl.startsWith("www")) {
            showUrl = "http://" + showUrl;
        }
        // The hide-title flag is decided here from the requested URL and then steers the
        // WebViewClient rewriting below.
        mIsHideTitle = showUrl.contains(FLAG_HIDE_TITLE);
        if (mWebList != null) {
            mWebList.loadUrl(showUrl);
        }
        // Stored even if mWebList is null, so a later reload still has the address.
        mShowUrl = showUrl;
    }

    /**
     * Reloads mShowUrl as stored, without the empty check or www prefixing of the public overload.
     */
    private void loadUrl() {
        if (getBinding().webContent == null) {
            return;
        }
        if (mWebList != null) {
            mWebList.loadUrl(mShowUrl);
            LogUtils.logD("WEB_ACT_URL:--" + mShowUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        if (getBinding() == null) {
            return;
        }
        getBinding().webProgress.setColor(ContextCompat.getColor(getApplicationContext(), R.color.green_E9F3F1), ContextCompat.getColor(getApplicationContext(), R.color.green_00c853));

        // The client fields are instance initializers, so they already exist when onCreate reaches
        // this builder.
        mWebList = new WebList.Builder(getContext())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebType(2)
                .setOverrideSettings(true)
                .setWebParent(getBinding().webContent)
                .build();
        if (mWebList == null) {
            return;
        }
        mWebList.createAddWebView();
        // Resets the stored go-back counter to 0 whenever a web view is created, so clickBack's
        // limit is counted from this screen.
        SPManager.getInstance(getApplicationContext()).updateWebViewGoBackCount(0);
        final View webView = mWebList.getWebView();
        if (webView == null) {
            return;
        }
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);


        // The settings below apply only when WebList produced its OriginalWebView; other view
        // types skip this whole block.
        if (webView instanceof WebList.OriginalWebView) {
            webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            WebSettings settings = ((WebList.OriginalWebView) webView).getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath());
            settings.setDomStorageEnabled(true);
            // With a version name of 1.2.0 the suffix is _cT=Android&_cV=1.2.0&_cA=QD, appended
            // directly to the existing user agent with no separator.
            String appVersionName = "_cT=Android&_cV=" + AppUtils.getAppVersionName(getApplicationContext()) + "&_cA=QD";
            settings.setUserAgentString(settings.getUserAgentString() + appVersionName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies((WebList.OriginalWebView) webView, true); //关闭跨域的限制,5.0以后webview默认不允许第三方的cookie
                WebView.setWebContentsDebuggingEnabled(false);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ((WebList.OriginalWebView) webView).removeJavascriptInterface("searchBoxJavaBridge_");
                ((WebList.OriginalWebView) webView).removeJavascriptInterface("accessibility");
                ((WebList.OriginalWebView) webView).removeJavascriptInterface("accessibilityTraversal");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            ((WebList.OriginalWebView) webView).setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    // Downloads are handed to an app that can view the link; if none exists, the
                    // exception is logged and the download is dropped.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Runs after the version checks, so Config.IS_DEBUG decides the final debugging setting.
        WebView.setWebContentsDebuggingEnabled(Config.IS_DEBUG);
    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same rules: the request-based one on newer
     * platform versions and the string-based one on older ones.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            LogUtils.logD("WebViewClient-url:" + url);
            if (checkUrlScheme(url)) {
                return true;
            }
            if (!TextUtils.isEmpty(url) && mIsHideTitle) {
                if (url.contains("&")) {
                    url = url + "&" + FLAG_HIDE_TITLE;
                } else {
                    if (url.endsWith("?")) {
                        url = url + FLAG_HIDE_TITLE;
                    } else {
                        url = url + "?" + FLAG_HIDE_TITLE;
                    }
                }
                LogUtils.logD("hide title url : " + url);
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // When hiding the title, the rewritten URL is loaded by hand and true cancels the
                // original navigation; otherwise the base class returns false and the web view
                // loads the link itself.
                if (mIsHideTitle) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            } else if (url.startsWith("jsbridge")) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logD("WebViewClient-url:" + url);
            if (checkUrlScheme(url)) {
                return true;
            }
            if (!TextUtils.isEmpty(url) && mIsHideTitle) {
                if (url.contains("&")) {
                    url = url + "&" + FLAG_HIDE_TITLE;
                } else {
                    if (url.endsWith("?")) {
                        url = url + FLAG_HIDE_TITLE;
                    } else {
                        url = url + "?" + FLAG_HIDE_TITLE;
                    }
                }
                LogUtils.logD("hide title url : " + url);
            }

            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (mIsHideTitle) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("jsbridge")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Recording the finished URL lets retryLoad and the status event reload the page last
            // shown, including one reached by a redirect or a link.
            mShowUrl = url;
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar stays visible while progress is below 100, then hides, and the close icon is
            // kept hidden.
            if (getBinding().webProgress == null) {
                return;
            }
            getBinding().webProgress.setProgress(newProgress);
            if (newProgress >= 100) {
                getBinding().webProgress.hide();
                if (mIvLeftClose != null) {
                    mIvLeftClose.setVisibility(View.GONE);
                }
            } else {
                getBinding().webProgress.show();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only when none was supplied; once set, mTitle is no
            // longer empty, so later pages keep that first title.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = title;
                setTitle(mTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback left over from an earlier chooser is answered with null before the new
            // one is stored, so that earlier request ends.
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }
            mUploadMessage5 = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, FILE_CHOOSE_RESULT_CODE_FOR_21);
            } catch (ActivityNotFoundException e) {
                // Returning false after clearing the callback tells the web view that no chooser
                // was shown.
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }

    };

    /**
     * Returns true only for a null or empty URL, which makes both shouldOverrideUrlLoading
     * overloads cancel that navigation; any other URL returns false.
     */
    public boolean checkUrlScheme(String showUrl) {
        if (TextUtils.isEmpty(showUrl)) {
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSE_RESULT_CODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or missing result intent is passed on as null.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILE_CHOOSE_RESULT_CODE_FOR_21) {
            if (mUploadMessage5 == null) {
                return;
            }
            // parseResult turns the picker's result into a Uri array, or null when cancelled, and
            // the callback is cleared so each request is answered once.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        } else if (resultCode == 200) {
            String backUrl = intent.getStringExtra("webBackUrl");
            if (!TextUtils.isEmpty(backUrl)) {
                mShowUrl = backUrl;
                loadUrl();
            }
        }
    }

    @Override
    public void retryLoad() {
        // Switches the base screen back to content before reloading mShowUrl.
        showContent();
        loadUrl();
    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickBack() {
        String from = getIntent().getStringExtra("from");
        if (mWebList != null && mWebList.canGoBack()) {
            // The counter starts at 0, so six presses go back through history and raise it to 6; a
            // seventh press with history left resets it to 0 and finishes.
            if (SPManager.getInstance(getApplicationContext()).getWebViewGoBackCount() < 6) {
                mWebList.goBack();
                int goBackCount = SPManager.getInstance(getApplicationContext()).getWebViewGoBackCount();
                SPManager.getInstance(getApplicationContext()).updateWebViewGoBackCount(++goBackCount);
            } else {
                SPManager.getInstance(getApplicationContext()).updateWebViewGoBackCount(0);
                finish();
            }
        } else {
            // Launches from the welcome ad open the main route before closing, so the user does
            // not leave the app.
            if (!TextUtils.isEmpty(from) && "fromWelcomeAd".equals(from)) {
                ARouterHelper.getInstance().startActivity("/App/Main");
                finish();
                return;
            }
            finish();
        }
    }

    @Override
    public void clickClose() {
        // Closing skips web history entirely and reads from straight from the intent.
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from) && "fromWelcomeAd".equals(from)) {
            ARouterHelper.getInstance().startActivity("/App/Main");
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key walks history without the counter that clickBack uses.
        if (mWebList != null && mWebList.canGoBack()) {
            mWebList.goBack();
        } else {
            if (!TextUtils.isEmpty(mFrom) && "fromWelcomeAd".equals(mFrom)) {
                ARouterHelper.getInstance().startActivity("/App/Main");
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The container is detached from its parent before the web view is destroyed; any
            // error is logged, and super.onDestroy still runs in the finally block.
            if (getBinding().webContent != null && mWebList != null) {
                View webView = mWebList.getWebView();
                ViewGroup viewGroup = (ViewGroup) getBinding().webContent.getParent();
                viewGroup.removeView(getBinding().webContent);
                if (webView instanceof WebList.OriginalWebView) {
                    ((WebList.OriginalWebView) webView).destroy();
                }
                mWebList = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }
}
