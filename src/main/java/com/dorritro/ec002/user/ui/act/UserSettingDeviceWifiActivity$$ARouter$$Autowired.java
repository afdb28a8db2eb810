/*
 * Fills UserSettingDeviceWifiActivity.mScanSn from the launching intent's "snScanResult" extra.
 * The field keeps its current value when the intent has no extras or no such key. ARouter calls
 * inject with the activity as the target.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserSettingDeviceWifiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserSettingDeviceWifiActivity substitute = (UserSettingDeviceWifiActivity)target;
    substitute.mScanSn = substitute.getIntent().getExtras() == null ? substitute.mScanSn : substitute.getIntent().getExtras().getString("snScanResult", substitute.mScanSn);
  }
}
