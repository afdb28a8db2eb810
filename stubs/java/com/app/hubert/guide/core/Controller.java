/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert:NewbieGuide, not served): puts a guide's
 * pages one at a time over the anchor (a FrameLayout, else the activity's window), moves to the
 * next page, takes the guide off after the last one or on remove(), and tells the listeners.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Controller {
    private final Activity activity;
    private final FrameLayout parent;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener guideListener;
    private final OnPageChangedListener pageListener;
    private PageView current;
    private int index = -1;

    public Controller(Activity activity, View anchor, List<GuidePage> pages,
                      OnGuideChangedListener guideListener, OnPageChangedListener pageListener) {
        this.activity = activity;
        this.parent = anchor instanceof FrameLayout ? (FrameLayout) anchor : (FrameLayout) activity.getWindow().getDecorView();
        this.pages = pages;
        this.guideListener = guideListener;
        this.pageListener = pageListener;
    }

    /** Shows the first page. */
    public void show() {
        if (guideListener != null) {
            guideListener.onShowed(this);
        }
        showPage(0);
    }

    /** Takes the guide off the screen; nothing happens once it is off. */
    public void remove() {
        if (current == null) {
            return;
        }
        parent.removeView(current);
        current = null;
        if (guideListener != null) {
            guideListener.onRemoved(this);
        }
    }

    private void next() {
        if (index + 1 < pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    private void showPage(int page) {
        if (current != null) {
            parent.removeView(current);
        }
        index = page;
        current = new PageView(activity, pages.get(page));
        parent.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (pageListener != null) {
            pageListener.onPageChanged(page);
        }
    }

    /** One page: the shade with its highlights cut out, the page layout and the guides beside the highlights. */
    private final class PageView extends FrameLayout {
        private final GuidePage page;
        private final Map<HighLight, View> guides = new LinkedHashMap<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        PageView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            // The shade takes the taps meant for the screen below it.
            setClickable(true);
            if (page.isEverywhereCancelable()) {
                setOnClickListener(v -> next());
            }
            paint.setColor(page.getBackgroundColor());
            LayoutInflater inflater = LayoutInflater.from(context);
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getRelativeGuide() != null) {
                    View guide = inflater.inflate(highLight.getRelativeGuide().getLayoutRes(), this, false);
                    addView(guide);
                    guides.put(highLight, guide);
                }
            }
            if (page.getLayoutRes() != 0) {
                View layout = inflater.inflate(page.getLayoutRes(), this, false);
                addView(layout);
                for (int id : page.getClickToNextIds()) {
                    View button = layout.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(v -> next());
                    }
                }
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(layout, Controller.this);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (Map.Entry<HighLight, View> entry : guides.entrySet()) {
                RectF rect = entry.getKey().rectIn(this);
                if (!rect.isEmpty()) {
                    entry.getKey().getRelativeGuide().layout(entry.getValue(), rect);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.rectIn(this);
                if (!rect.isEmpty()) {
                    path.addRoundRect(rect, highLight.getRound(), highLight.getRound(), Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
