/*
 * Scales each gallery item about its centre according to its offset fraction, so items away from
 * the centre shrink; in single mode every item stays at full size.
 */
package com.dorritro.ec002.home.ui.Transformer;

import android.view.View;

import com.dorritro.ec002.common.widget.gallery.GalleryLayoutManager;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final String TAG = "ScaleTransformer";

    private boolean mIsSingle;

    public ScaleTransformer(boolean isSingle) {
        this.mIsSingle = isSingle;
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float pivotX = item.getWidth() / 2f;
        item.setPivotX(pivotX);
        float pivotY = item.getHeight() / 2f;
        item.setPivotY(pivotY);

        float scale;
        if (mIsSingle) {
            scale = 1f;
        } else {
            // The shrink is linear in the absolute offset. A fraction of 0.5 gives a scale of
            // 0.95, and 1 or -1 gives 0.9, so items on either side shrink alike.
            scale = 1f - Math.abs(fraction) * 0.1f;
        }

        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
