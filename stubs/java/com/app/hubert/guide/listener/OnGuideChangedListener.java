/*
 * Stand-in for NewbieGuide's OnGuideChangedListener (com.app.hubert:NewbieGuide, not served): told
 * when a guide comes on the screen and when it is taken off.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
