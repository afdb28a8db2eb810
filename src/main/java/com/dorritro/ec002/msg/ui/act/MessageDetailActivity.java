/*
 * Shows the details of one message. onCreate builds a WebView inside the layout, then asks the
 * presenter to fetch the message named by msgLogNum and to mark it read. The result arrives
 * through onGetMsgDetail, which fills the title, time and optional header image and loads the
 * content, wrapped in a minimal HTML page, into the WebView. When a header image is present,
 * scrolling the app bar fades in the back bar's background, text and divider. Links containing
 * ".pdf" open a separate preview screen instead of loading in the WebView.
 */
package com.dorritro.ec002.msg.ui.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.ec002.common.bean.message.MessageDetailBean;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.msg.databinding.MessageDetailsActBinding;
import com.dorritro.ec002.msg.ui.contract.MessageContract;

import java.util.Arrays;
import java.util.Locale;

@Route(path = "/Message/MessageDetail")
public class MessageDetailActivity extends BaseBindingActivity<MessageContract.MessagePresenter, MessageDetailsActBinding> implements MessageContract.MessageView
{

    private WebView webview;

    /**
     * Set from the launch intent extra "Bundle" by the generated injector; onCreate passes it to
     * the presenter as the message id for both the detail fetch and the read call.
     */
    @Autowired(name = "Bundle")
    String msgLogNum;
    /**
     * Set on each setMsgDetailData call; the app bar offset listener only changes colours while it
     * is true.
     */
    private boolean isHaveImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getPresenter().setImmersionBar(this , getBinding().viewTop);
        // initView must run before the detail request, since setMsgDetailData loads content into
        // the WebView that initView creates.
        initView();
        getPresenter().getMsgDetail(msgLogNum);
        getPresenter().readMsg(Arrays.asList(msgLogNum), 0);
    }

    @Override
    public MessageDetailsActBinding initViewBinding() {
        return MessageDetailsActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MessageContract.MessagePresenter createPresenter()
    {
        return new MessageContract.MessagePresenter(this);
    }

    @Override
    protected boolean isInitImmersionBar()
    {
        return false;
    }

    private void initView()
    {
        // The WebView is built in code and appended to linearLayout at full width and content
        // height, which is why onDestroy removes and destroys it explicitly.
        webview = new WebView(getContext());
        webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getBinding().linearLayout.addView(webview);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示

        getBinding().tvBack.setOnClickListener(v ->
        {
            finish();
        });
        setWebView();
    }

    private void setWebView()
    {
        webview.getSettings().setJavaScriptEnabled(true);  //允许js代码
        webview.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webview.getSettings().setBlockNetworkImage(false); //不屏蔽图片
        webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler == null) {
                    return;
                }

                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                LogUtils.logD("bcf--onPageStarted onPageStarted");

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                LogUtils.logD("bcf--onPageFinished onPageFinished");

            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                LogUtils.logD("bcf--WebResourceResponse:" + request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String requestUrl = request.getUrl().toString();
                LogUtils.logD("bcf--shouldOverrideUrlLoading:" + requestUrl);
                // The lower-cased URL is searched for ".pdf" anywhere, so a path ending in
                // Report.PDF also matches; returning true keeps the WebView from loading it
                // itself.
                if (requestUrl.toLowerCase(Locale.ENGLISH).contains(".pdf"))
                {
                    // The preview screen gets the URL under the key "Bundle" together with
                    // enterType 0.
                    ARouterHelper.getInstance().startActivity("/User/PdfPreview", "enterType", 0, "Bundle", requestUrl);
                    return true;
                } else
                {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(LanguageUtils.getNewLocalContext(newBase));
    }

    @Override
    public void onGetMsgDetail(MessageDetailBean.Data data)
    {
        // A null detail is ignored, leaving the views as inflated.
        if (data != null)
        {
            setMsgDetailData(data);
        }
    }

    private void setMsgDetailData(MessageDetailBean.Data data)
    {
        getBinding().tvTitle.setText(data.getTitle());
        getBinding().tvTime.setText(data.getSendTime());
        // The image's visibility and isHaveImage both come from whether the guide map URL is
        // empty, so the fade effect only runs when an image is shown.
        getBinding().ivImg.setVisibility(TextUtils.isEmpty( data.getGuideMapUrl()) ?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(data.getGuideMapUrl()))
        {
            GlideApp.with(getContext()).load(data.getGuideMapUrl()).into(getBinding().ivImg);
            isHaveImage = true;
        } else
        {
            isHaveImage = false;
        }
        String format = getHtmlData(data.getContent());

        webview.loadDataWithBaseURL(null, format, "text/html", "utf-8", null);

        LogUtils.logD("显示verticalOffset=setMsgDetailData=");
        getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
        {
            if (isHaveImage)
            {
                LogUtils.logD("显示verticalOffset=" + verticalOffset);
                int range = appBarLayout.getTotalScrollRange();
                int abs = Math.abs(verticalOffset);
                // Offsets beyond the scroll range are skipped, which keeps alpha within 0 to 255.
                if (abs <= range)
                {
                    // Alpha is the collapsed fraction scaled to 255. For example, a range of 300
                    // and an offset of -150 give 150/300*255, truncated to 127. Fully expanded
                    // gives 0, and fully collapsed gives 255.
                    int alpha = (int) (((float) abs / (float) range) * 255);
                    getBinding().linearBack.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    getBinding().tvBack.setTextColor(Color.argb(alpha, 0,0, 0));
                    getBinding().viewLine.setBackgroundColor(Color.argb(alpha, 0xf5,0xf5, 0xf5));
                }
            }

        });
    }

    /**
     * 拼接html字符串
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta and the img rule scale images to screen width with automatic height,
        // and every element's margin is zeroed. The body HTML goes between head and end as it is.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    protected void onDestroy()
    {
        // The WebView is detached from its parent and destroyed before super.onDestroy runs.
        getBinding().linearLayout.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }
}
