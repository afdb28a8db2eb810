/*
 * Full-screen dialog that pages through images given as strings in its arguments, starting at a
 * chosen position, and closes from a close icon. onCreateView reads the "imageData" list and the
 * "currentPos" index before it builds the pager, so both must be set before the dialog is shown.
 * MyPagerAdapter inflates one page per image and loads it with Glide.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.dorritro.lms.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览对话框
 */
public class PhotoPreviewDialogFragment extends DialogFragment {
    private List<String> mImageData = new ArrayList<>();
    private HackyViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Stays -1 when the fragment has no arguments; the image list then keeps its empty default.
     */
    private int mCurrentPos = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.PhotoDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the open and close animation style to the window of the dialog built in
        // onCreateDialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PhotoDialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentPos = bundle.getInt("currentPos");
            mImageData = bundle.getStringArrayList("imageData");
        }

        View view = inflater.inflate(R.layout.photo_preview_dialog_frag, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mViewPager = view.findViewById(R.id.dialog_photo_vp);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        mPagerAdapter = new MyPagerAdapter(getActivity(), mImageData);
        mViewPager.setAdapter(mPagerAdapter);
        // Passing false jumps straight to the given page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPos, false);

        ivClose.setOnClickListener(v -> close());
    }

    private void close() {
        dismiss();
    }

    public static class MyPagerAdapter extends PagerAdapter {
        private List<String> data;
        private Context mContext;

        public MyPagerAdapter(Context context, List<String> data) {
            this.mContext = context;
            this.data = data;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lms_item__feedback_frag_photo_preview, null);
            PhotoView photoView = view.findViewById(R.id.photoView);
            // Each entry is handed to Glide as its load source, so any string Glide accepts, such
            // as a file path or a URL, works.
            Glide.with(mContext).load(data.get(position)).into(photoView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches each view to its page.
            return view == object;
        }
    }
}
