/*
 * Copies launch extras into a UserConfigNetThreeActivity's fields when inject is called with that
 * activity. The int extra is read from the intent directly. Each string extra is read only when
 * the intent carries an extras bundle. A missing extra leaves the field's current value in place,
 * so any value set earlier survives.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserConfigNetThreeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserConfigNetThreeActivity substitute = (UserConfigNetThreeActivity)target;
    // getIntExtra falls back to the field's current value, so mEnterType stays unchanged without
    // an "enterType" extra.
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    // The key "homeWiFiBSsid" fills mHomeWifiName. With a null extras bundle, this line and the
    // next two keep their field as it was.
    substitute.mHomeWifiName = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiName : substitute.getIntent().getExtras().getString("homeWiFiBSsid", substitute.mHomeWifiName);
    substitute.mHomeWifiPwd = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiPwd : substitute.getIntent().getExtras().getString("homeWiFiPwd", substitute.mHomeWifiPwd);
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
  }
}
