/*
 * Fills UserConfigNetTwoActivity's package-visible fields mHomeWifiName and mHomeWifiPwd from the
 * launching intent's extras, under "homeWiFiBSsid" and "homeWiFiPwd". Each field keeps its current
 * value when the intent has no extras or lacks that key.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserConfigNetTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserConfigNetTwoActivity substitute = (UserConfigNetTwoActivity)target;
    // The field names and keys must match what UserConfigNetOneActivity passes when it opens step
    // two.
    substitute.mHomeWifiName = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiName : substitute.getIntent().getExtras().getString("homeWiFiBSsid", substitute.mHomeWifiName);
    substitute.mHomeWifiPwd = substitute.getIntent().getExtras() == null ? substitute.mHomeWifiPwd : substitute.getIntent().getExtras().getString("homeWiFiPwd", substitute.mHomeWifiPwd);
  }
}
