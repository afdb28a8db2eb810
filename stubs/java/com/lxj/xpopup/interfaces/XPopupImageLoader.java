/*
 * Stand-in for XPopup's XPopupImageLoader (com.lxj:xpopup, not served): loads one image of an
 * image viewer popup into its view.
 */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
