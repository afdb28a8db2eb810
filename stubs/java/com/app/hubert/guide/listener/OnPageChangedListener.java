/*
 * Stand-in for NewbieGuide's OnPageChangedListener (com.app.hubert:NewbieGuide, not served): told
 * the index of each guide page as it is shown, the first one included.
 */
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
