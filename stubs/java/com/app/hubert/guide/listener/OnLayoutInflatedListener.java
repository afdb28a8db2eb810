/*
 * Stand-in for NewbieGuide's OnLayoutInflatedListener (com.app.hubert:NewbieGuide, not served):
 * handed a guide page's layout once it is inflated, with the controller that shows it.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
