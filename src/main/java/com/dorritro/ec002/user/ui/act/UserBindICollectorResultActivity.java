/*
 * Shows the failure screen for binding a collector. The screen has a back title, a failure heading
 * and gray tips text. Inside the tips, a green underlined label opens the feedback route when
 * tapped. The base activity supplies the view binding and presenter through the two factory hooks.
 */
package com.dorritro.ec002.user.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserBindICollectorResultActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

@Route(path = "/User/BindCurrentCollectorResult")
public class UserBindICollectorResultActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter,
        UserBindICollectorResultActBinding> implements UserICollectorContract.ICollectorView {

    /**
     * Filled from the "enterType" intent extra when ARouter injection runs.
     */
    @Autowired(name = "enterType")
    int mEnterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.navigation_back));
        getBinding().tvTipsTitle.setText(getString(R.string.meter_add_failed_title));
        String highlightText = getString(R.string.device_not_found_tips_attribute_label);
        // The two messages are joined by a blank line. highlightText is formatted into the second
        // message so that the search below can locate it.
        String tips = getString(R.string.meter_add_failed_tips) + "\n\n"
                + getString(R.string.meter_cable_bind_fail_tips, highlightText);
        SpannableString spannableString = new SpannableString(tips);
        // tips 文本全部为 #999999
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, tips.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 高亮文本为 #28CF73 下划线
        int highlightTextStart = tips.indexOf(highlightText);
        // indexOf returns the first match. If the label also appeared in the first message, that
        // earlier copy would be styled instead.
        int highlightTextEnd = tips.indexOf(highlightText) + highlightText.length();
        // This span is set after the full-length gray span, so the green color covers the label
        // range.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#28CF73")), highlightTextStart, highlightTextEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Tapping the label opens the "/User/Feedback" route.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouterHelper.getInstance().startActivity("/User/Feedback");
            }
        }, highlightTextStart, highlightTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, highlightTextStart, highlightTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        getBinding().tvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvTipsContent.setText(spannableString);
        // A transparent highlight stops a colored background from appearing on the label while it
        // is pressed.
        getBinding().tvTipsContent.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击效果背景透明
    }

    /**
     * The base activity calls this hook to obtain the inflated layout binding.
     */
    @Override
    public UserBindICollectorResultActBinding initViewBinding() {
        return UserBindICollectorResultActBinding.inflate(getLayoutInflater());
    }
    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }
}
