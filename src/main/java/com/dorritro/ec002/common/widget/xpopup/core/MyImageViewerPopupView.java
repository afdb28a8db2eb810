/*
 * Full-screen image viewer built on a ViewPager of zoomable PhotoViews, each loaded by the
 * XPopupImageLoader. The builder setters only store values, and initPopupContent reads them when
 * it creates the adapter, page listener and starting page, so they must be called before that
 * point. Infinite mode shows a huge virtual page count and maps each page to an image with modulo.
 * Each page change updates position and the "n/total" indicator, and passes the new index to the
 * OnMySrcViewUpdateListener.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.xpopup.listener.OnMySrcViewUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 大图浏览弹窗，左右滑动切换，可缩放
 */
public class MyImageViewerPopupView extends MyBasePopupView {
    private final ViewPager pager;
    private final TextView tvIndicator;
    /**
     * Holds a separate list; setImageUrls copies the elements in, so later changes to the caller's
     * list are not seen.
     */
    private final List<Object> urls = new ArrayList<>();
    private ImageView srcView;
    /**
     * 0-based index into urls, both as the starting page and as the page currently shown.
     */
    private int position;
    private boolean isInfinite;
    private boolean isShowPlaceholder;
    /**
     * A value of -1 means use the default: fill 0x22FFFFFF, stroke 0x44FFFFFF and radius 0. Opaque
     * white is int -1, so passing it also yields the default colour.
     */
    private int placeholderColor = -1;
    private int placeholderStrokeColor = -1;
    private int placeholderRadius = -1;
    private boolean isShowSaveButton = true;
    private OnMySrcViewUpdateListener srcViewUpdateListener;
    private XPopupImageLoader imageLoader;

    public MyImageViewerPopupView(Context context) {
        super(context);
        pager = findViewById(R.id.image_viewer_pager);
        tvIndicator = findViewById(R.id.tv_image_viewer_indicator);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.layout_image_viewer_popup;
    }

    public MyImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public MyImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public MyImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public MyImageViewerPopupView isShowPlaceholder(boolean isShow) {
        this.isShowPlaceholder = isShow;
        return this;
    }

    public MyImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public MyImageViewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStrokeColor = color;
        return this;
    }

    public MyImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public MyImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveButton = isShow;
        return this;
    }

    public MyImageViewerPopupView setSrcViewUpdateListener(OnMySrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public MyImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Infinite mode reports Integer.MAX_VALUE / 2 (1073741823) pages. An empty list
                // gives 0 pages in either mode, so instantiateItem never runs with an empty list.
                return isInfinite && !urls.isEmpty() ? Integer.MAX_VALUE / 2 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                PhotoView photoView = new PhotoView(container.getContext());
                if (isShowPlaceholder) {
                    GradientDrawable placeholder = new GradientDrawable();
                    placeholder.setColor(placeholderColor == -1 ? 0x22FFFFFF : placeholderColor);
                    placeholder.setStroke(2, placeholderStrokeColor == -1 ? 0x44FFFFFF : placeholderStrokeColor);
                    // A negative or unset radius clamps to 0.
                    placeholder.setCornerRadius(Math.max(0, placeholderRadius));
                    photoView.setBackground(placeholder);
                }
                if (imageLoader != null) {
                    // Maps the virtual page to a real image; in infinite mode with 3 urls, page
                    // 536870912 maps to image 2.
                    imageLoader.loadImage(pos % urls.size(), urls.get(pos % urls.size()), photoView);
                }
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // pos % size turns a virtual page back into a real index. The empty check guards
                // the modulo.
                position = urls.isEmpty() ? 0 : pos % urls.size();
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(MyImageViewerPopupView.this, position);
                }
            }
        });
        // Starts near the middle of the virtual range at a multiple of the list size, so scrolling
        // works in both directions and start % size equals position. With 3 urls: 536870911 / 3 *
        // 3 = 536870910, plus position.
        int start = isInfinite && !urls.isEmpty() ? (Integer.MAX_VALUE / 4) / urls.size() * urls.size() + position : position;
        pager.setCurrentItem(start, false);
        // Called directly so the indicator is correct at the start, without depending on a
        // page-selected event.
        showIndicator();
    }

    private void showIndicator() {
        tvIndicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        // Position 0 of 3 shows "1/3". The indicator is hidden when there is at most one image.
        tvIndicator.setText((position + 1) + "/" + urls.size());
    }
}
