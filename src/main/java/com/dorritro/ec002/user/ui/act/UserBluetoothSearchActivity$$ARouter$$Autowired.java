/*
 * Fills the two routed fields of UserBluetoothSearchActivity from the extras of the intent that
 * launched it when ARouter injects it.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserBluetoothSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserBluetoothSearchActivity substitute = (UserBluetoothSearchActivity)target;
    // Each field keeps its current value when the intent has no extras or the key is absent, so a
    // missing extra never overwrites it with null.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mDeviceName = substitute.getIntent().getExtras() == null ? substitute.mDeviceName : substitute.getIntent().getExtras().getString("deviceName", substitute.mDeviceName);
  }
}
