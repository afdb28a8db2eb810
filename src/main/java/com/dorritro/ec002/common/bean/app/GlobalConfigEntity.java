/*
 * Combines the global flags that decide which prompts to show with the embedded app update
 * description, so one response carries both.
 */
package com.dorritro.ec002.common.bean.app;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

public class GlobalConfigEntity extends AppEntity implements Serializable {

    /**
     * These two prompt flags are public fields read directly, while the network and fault flags
     * below go through accessors; all four default to false.
     */
    public boolean isPopUpUserCar;
    public boolean isPopUpUserUnit;
    private boolean isPopupNetwork;
    private boolean isPopupFault;
    private AppUpdateBean appVersionUpdateResponse;

    public boolean isPopupNetwork() {
        return isPopupNetwork;
    }

    public void setPopupNetwork(boolean popupNetwork) {
        isPopupNetwork = popupNetwork;
    }

    public boolean isPopupFault() {
        return isPopupFault;
    }

    public void setPopupFault(boolean popupFault) {
        isPopupFault = popupFault;
    }

    public AppUpdateBean getAppVersionUpdateResponse() {
        return appVersionUpdateResponse;
    }

    public void setAppVersionUpdateResponse(AppUpdateBean appVersionUpdateResponse) {
        this.appVersionUpdateResponse = appVersionUpdateResponse;
    }
}
