/*
 * Stand-in for tablayout-ext's BaseText (com.github.loperSeven:tablayout-ext, not served): sets
 * the typeface of a TabLayout's tab titles by state, bold or normal for the selected tab and for
 * the others, and keeps it so as the selection changes.
 */
package com.loper7.tab_expand.text;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class BaseText {
    private TabLayout mTabLayout;
    private boolean mNormalTextBold;
    private boolean mSelectTextBold;

    public void bindTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
    }

    public BaseText setNormalTextBold_2(boolean bold) {
        mNormalTextBold = bold;
        return this;
    }

    public BaseText setSelectTextBold_2(boolean bold) {
        mSelectTextBold = bold;
        return this;
    }

    /** Styles the current tabs and restyles them on every selection change. */
    public void bind() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyAll();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyAll();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        applyAll();
    }

    private void applyAll() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                TextView title = findTitle(tab.view);
                if (title != null) {
                    boolean bold = tab.isSelected() ? mSelectTextBold : mNormalTextBold;
                    title.setTypeface(Typeface.create(title.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
                }
            }
        }
    }

    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTitle(((ViewGroup) view).getChildAt(i));
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }
}
