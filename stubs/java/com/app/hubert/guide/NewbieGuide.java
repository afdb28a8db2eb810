/*
 * Stand-in for NewbieGuide's entry class (com.app.hubert:NewbieGuide, not served): builds a guide
 * for an activity or a fragment's activity and shows it once per label; the labels already shown
 * are kept in the app's preferences ("NewbieGuide").
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public final class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public static final class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private View anchor;
        private OnGuideChangedListener onGuideChangedListener;
        private OnPageChangedListener onPageChangedListener;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /** The view the guide covers: a FrameLayout; for any other view the guide covers the whole window. */
        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.onGuideChangedListener = listener;
            return this;
        }

        public Builder setOnPageChangedListener(OnPageChangedListener listener) {
            this.onPageChangedListener = listener;
            return this;
        }

        /** Shows the first page, unless a guide of this label was shown before. */
        public void show() {
            SharedPreferences shown = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (shown.getBoolean(label, false)) {
                return;
            }
            shown.edit().putBoolean(label, true).apply();
            new Controller(activity, anchor, pages, onGuideChangedListener, onPageChangedListener).show();
        }
    }
}
