/*
 * Copies the "snScanResult" value from the launching intent of a UserOwnDeviceBindActivity into
 * its mSerialNo field, through ARouter's ISyringe injection hook.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserOwnDeviceBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserOwnDeviceBindActivity substitute = (UserOwnDeviceBindActivity)target;
    // When there are no extras, or the extras lack the key, mSerialNo keeps the value it already
    // held.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
  }
}
