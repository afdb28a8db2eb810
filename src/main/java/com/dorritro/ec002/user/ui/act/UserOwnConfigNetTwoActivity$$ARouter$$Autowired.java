/*
 * Copies launch-intent extras into the package-private fields of UserOwnConfigNetTwoActivity, each
 * under a fixed key. The int and boolean values are read straight from the intent, with the
 * field's current value as the default. The four strings are read through the extras bundle and
 * are skipped entirely when there is no bundle, so a field keeps its prior value when its key is
 * absent.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserOwnConfigNetTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserOwnConfigNetTwoActivity substitute = (UserOwnConfigNetTwoActivity)target;
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    // The key "snScanResult" fills the serial number field, and "homeWiFiBSsid" fills the Wi-Fi
    // name field used by the activity.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mDeviceName = substitute.getIntent().getExtras() == null ? substitute.mDeviceName : substitute.getIntent().getExtras().getString("deviceName", substitute.mDeviceName);
    substitute.mHomeWifiName = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiName : substitute.getIntent().getExtras().getString("homeWiFiBSsid", substitute.mHomeWifiName);
    substitute.mHomeWifiPwd = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiPwd : substitute.getIntent().getExtras().getString("homeWiFiPwd", substitute.mHomeWifiPwd);
    substitute.mCardFlag = substitute.getIntent().getBooleanExtra("cardFlag", substitute.mCardFlag);
  }
}
