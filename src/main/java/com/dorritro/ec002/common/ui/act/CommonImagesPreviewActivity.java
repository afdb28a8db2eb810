/*
 * Full-screen gallery for a list of image URLs. onCreate reads the URLs and start index from the
 * "Bundle" extra, and a ViewPager then shows one zoomable PhotoView per URL, loaded with Glide.
 * mPosition is the shared state: set from the extra, updated on every page change, and read by
 * both the counter label and the save button. Saving loads the current image again as a Bitmap,
 * inserts it into MediaStore and reports the outcome in a toast.
 */
package com.dorritro.ec002.common.ui.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.photoview.PhotoView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.databinding.CommonImagesPreviewActBinding;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.widget.CustomToast;

/**
 * 网页图片大图浏览：左右滑动切换，可缩放，可保存到相册
 * 参数 "Bundle"：StringArray 图片地址，position 打开时显示的下标
 */
@Route(path = "/Common/ImagesPreview")
public class CommonImagesPreviewActivity extends BaseBindingActivity<BasePresenter, CommonImagesPreviewActBinding> {
    /**
     * Starts as an empty array rather than null, so without the extra the pager, counter and save
     * guard all work on length 0.
     */
    private String[] mUrls = new String[0];
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        if (bundle != null && bundle.getStringArray("StringArray") != null) {
            mUrls = bundle.getStringArray("StringArray");
            // Clamps the index into 0..length-1. For example, position 5 with 3 URLs gives min(5,
            // 2) = 2, -1 gives max(0, -1) = 0, and an empty array also ends at 0.
            mPosition = Math.max(0, Math.min(bundle.getInt("position"), mUrls.length - 1));
        }
        // Runs after the extras are read, because the adapter and the first page depend on mUrls
        // and mPosition.
        initViewPager();
    }

    @Override
    protected CommonImagesPreviewActBinding initViewBinding() {
        return CommonImagesPreviewActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void setOnClickListener() {
        getBinding().itvBack.setOnClickListener(this);
        getBinding().tvSaveLocal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itv_back) {
            finish();
        } else if (v.getId() == R.id.tv_save_local && mUrls.length > 0) {
            // Reached only when there is at least one URL, so mPosition indexes a real entry.
            saveToAlbum(mUrls[mPosition]);
        }
    }

    private void initViewPager() {
        getBinding().vpImageViewer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its PhotoView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Glide is bound to the activity, so pending loads stop when it is destroyed.
                Glide.with(CommonImagesPreviewActivity.this).load(mUrls[position]).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view lets ViewPager drop pages beyond its offscreen limit;
                // instantiateItem builds a fresh PhotoView when the page returns.
                container.removeView((View) object);
            }
        });
        // Keeps mPosition in step with swipes, so saving and the counter act on the page on
        // screen.
        getBinding().vpImageViewer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                showPosition();
            }
        });
        // Jumps to the start page without animation; the listener added above then updates
        // mPosition if the page changes.
        getBinding().vpImageViewer.setCurrentItem(mPosition, false);
        // Called directly because onPageSelected fires only when the item actually changes, which
        // it does not when the start index is 0.
        showPosition();
    }

    private void showPosition() {
        // A 1-based counter: index 2 of 5 URLs reads 3/5.
        getBinding().tvCurrentPosition.setText((mPosition + 1) + "/" + mUrls.length);
    }

    private void saveToAlbum(String url) {
        // Loads the image again as a Bitmap instead of reading the on-screen view, which may still
        // be loading.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns the new item's URI as a string, or null when the insert
                // fails, and that choice picks the toast below; the title is IMG_ plus the current
                // time in milliseconds.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                CustomToast.showShort(getString(uri != null ? R.string.common_save_success : R.string.common_save_failed));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                CustomToast.showShort(getString(R.string.common_save_failed));
            }

            // Nothing to release here, since the Bitmap is used only inside onResourceReady and
            // not kept.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
