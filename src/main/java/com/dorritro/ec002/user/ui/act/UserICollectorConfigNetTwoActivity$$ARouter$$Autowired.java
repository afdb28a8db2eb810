/*
 * Fills the routed activity's fields from its launching Intent, one extra per field. Each field
 * keeps its current value when its key is absent. The String fields also keep their values when
 * the Intent has no extras Bundle at all. The key "homeWiFiBSsid" feeds mHomeWifiName.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserICollectorConfigNetTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserICollectorConfigNetTwoActivity substitute = (UserICollectorConfigNetTwoActivity)target;
    // getIntExtra and getDoubleExtra take the field's present value as the default, so a missing
    // key leaves 0 (or any earlier value) unchanged rather than failing.
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    // getExtras() is checked for null first because getString is called on the Bundle itself; a
    // null Bundle keeps the field's current value.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mAmmeterNo = substitute.getIntent().getExtras() == null ? substitute.mAmmeterNo : substitute.getIntent().getExtras().getString("ammeterNo", substitute.mAmmeterNo);
    substitute.mHomeWifiName = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiName : substitute.getIntent().getExtras().getString("homeWiFiBSsid", substitute.mHomeWifiName);
    substitute.mHomeWifiPwd = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiPwd : substitute.getIntent().getExtras().getString("homeWiFiPwd", substitute.mHomeWifiPwd);
    substitute.mAmmeterMaximumCurrents = substitute.getIntent().getDoubleExtra("chargerCurrent", substitute.mAmmeterMaximumCurrents);
  }
}
