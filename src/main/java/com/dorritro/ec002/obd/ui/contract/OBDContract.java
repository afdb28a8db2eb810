/*
 * Pairs the OBD screen's view interface with its presenter, which hands the view to BasePresenter
 * and adds no behaviour of its own.
 */
package com.dorritro.ec002.obd.ui.contract;

import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;

public class OBDContract {

    public interface OBDView extends BaseView {
    }


    public static class OBDPresenter extends BasePresenter<OBDView> {

        public OBDPresenter(OBDView view) {
            super(view);
        }
    }
}
