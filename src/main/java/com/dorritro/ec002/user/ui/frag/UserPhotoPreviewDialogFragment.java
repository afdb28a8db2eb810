package com.dorritro.ec002.user.ui.frag;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorritro.ec002.user.databinding.UserPhotoPreviewDialogFragBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览对话框：参数 "currentPos" 为打开的页，"imageData" 为图片列表（图片地址，或本地图片资源id的字符串）
 */
public class UserPhotoPreviewDialogFragment extends DialogFragment {
    private List<String> mImageData = new ArrayList<>();
    private int mCurrentPos;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentPos = bundle.getInt("currentPos");
            mImageData = bundle.getStringArrayList("imageData");
        }
        UserPhotoPreviewDialogFragBinding binding = UserPhotoPreviewDialogFragBinding.inflate(inflater, container, false);
        binding.dialogPhotoVp.setAdapter(new PhotoPagerAdapter(getActivity(), mImageData));
        binding.dialogPhotoVp.setCurrentItem(mCurrentPos, false);
        binding.ivClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    private static class PhotoPagerAdapter extends PagerAdapter {
        private final Context mContext;
        private final List<String> data;

        PhotoPagerAdapter(Context context, List<String> data) {
            this.mContext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String image = data.get(position);
            // 本地引导图以资源id传入，其余为图片地址
            if (TextUtils.isDigitsOnly(image)) {
                Glide.with(mContext).load(Integer.valueOf(image)).into(imageView);
            } else {
                Glide.with(mContext).load(image).into(imageView);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
