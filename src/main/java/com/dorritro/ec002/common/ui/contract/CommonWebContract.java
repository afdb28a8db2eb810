/*
 * Pairs a view interface, whose only extra operation loads a URL, with a presenter bound to that
 * view through BasePresenter. The presenter's onCreate only delegates to the base class.
 */
package com.dorritro.ec002.common.ui.contract;

import androidx.lifecycle.LifecycleOwner;

import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;

public class CommonWebContract {
    public interface CommonWebView extends BaseView {
        void loadUrl(String url);
    }

    public static class CommonWebPresenter extends BasePresenter<CommonWebView> {

        public CommonWebPresenter(CommonWebView userView) {
            super(userView);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            super.onCreate(owner);
        }
    }
}
