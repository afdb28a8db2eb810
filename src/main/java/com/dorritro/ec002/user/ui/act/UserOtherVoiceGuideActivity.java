/*
 * Voice-usage guide page. onCreate builds one styled text block with SpanUtils, with headings in
 * the dark color and explanations and examples in gray, all at 14sp. Taps on the seven step
 * thumbnails open UserPhotoPreviewDialogFragment. The tapped thumbnail's full-size drawable id is
 * passed as a one-item string list under "imageData", with "currentPos" set to 0.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserOtherVoiceGuideActBinding;
import com.dorritro.ec002.user.ui.frag.UserPhotoPreviewDialogFragment;

import java.util.ArrayList;

@Route(path = "/User/OtherVoiceGuide")
public class UserOtherVoiceGuideActivity extends BaseBindingUiActivity<BasePresenter, UserOtherVoiceGuideActBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left title is set to an empty string, so no heading text appears there.
        setTvLeftTitle("");
        // In SpanUtils, each setForegroundColor and setFontSize call styles the segment appended
        // just before it, and the true flag makes 14 a size in sp. The "\n\n" separator has no
        // style calls, so it gets default styling. create() applies the built text to
        // tvUseInstructions, so the chain must end with it.
        SpanUtils.with(getBinding().tvUseInstructions).append(getString(R.string.alexa_usage_tips) + "\n").setForegroundColor(ContextCompat.getColor(this, R.color.black_333)).setFontSize(14, true).append(getString(R.string.alexa_usage_instruction1) + "\n").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append("Start Charging\n").setForegroundColor(ContextCompat.getColor(this, R.color.black_333)).setFontSize(14, true).append("E.g. Call my charger ,Start Charging \n").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append(getString(R.string.alexa_usage_instruction2) + "\n").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append("Stop charging\n").setForegroundColor(ContextCompat.getColor(this, R.color.black_333)).setFontSize(14, true).append("E.g. Call my charger ,Start Charging \n").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append(getString(R.string.alexa_usage_instruction3) + "\n").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append("Check charging status\n").setForegroundColor(ContextCompat.getColor(this, R.color.black_333)).setFontSize(14, true).append("E.g. Call my charger ,Start Charging ").setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).append("\n\n").append(getString(R.string.alexa_usage_instruction_remark)).setForegroundColor(ContextCompat.getColor(this, R.color.gray_666)).setFontSize(14, true).create();
    }

    @Override
    public UserOtherVoiceGuideActBinding initViewBinding() {
        return UserOtherVoiceGuideActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivStep11Img.setOnClickListener(this);
        getBinding().ivStep12Img.setOnClickListener(this);
        getBinding().ivStep21Img.setOnClickListener(this);
        getBinding().ivStep22Img.setOnClickListener(this);
        getBinding().ivStep31Img.setOnClickListener(this);
        getBinding().ivStep32Img.setOnClickListener(this);
        getBinding().ivStep41Img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        // Holds exactly one entry, the chosen drawable id written as text.
        ArrayList<String> strList = new ArrayList<>();
        int resultImg = 0;
        // The back row is handled in super.onClick; returning here keeps it from also opening a
        // preview.
        if (id == R.id.lly_left_back) {
            return;
        }
        // Preview the full-size image belonging to the tapped step thumbnail
        if (id == R.id.iv_step_1_1_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_1_1;
        } else if (id == R.id.iv_step_1_2_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_1_2;
        } else if (id == R.id.iv_step_2_1_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_2_1;
        } else if (id == R.id.iv_step_2_2_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_2_2;
        } else if (id == R.id.iv_step_3_1_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_3_1;
        } else if (id == R.id.iv_step_3_2_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_3_2;
        } else if (id == R.id.iv_step_4_1_img) {
            resultImg = R.drawable.ic_user_alexa_faq_two_step_4_1;
        }
        // The drawable resource id is turned into its decimal string, for example the int id
        // becomes the text of that number, because the argument is a string list.
        strList.add(String.valueOf(resultImg));
        Bundle bundle = new Bundle();
        // Position 0 selects the only image in the list.
        bundle.putInt("currentPos", 0);
        bundle.putStringArrayList("imageData", strList);
        UserPhotoPreviewDialogFragment previewDialogFragment = new UserPhotoPreviewDialogFragment();
        previewDialogFragment.setArguments(bundle);
        // The dialog is shown on the activity's support fragment manager under the tag
        // "PhotoPreview".
        previewDialogFragment.show(getSupportFragmentManager(), "PhotoPreview");
    }
}
