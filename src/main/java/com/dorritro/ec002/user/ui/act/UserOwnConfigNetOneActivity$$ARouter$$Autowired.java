/*
 * When ARouter injects the activity, copies two intent extras into its fields: "snScanResult" into
 * mSerialNo and "deviceName" into mDeviceName. If the intent has no extras bundle, or a key is
 * absent, each field keeps the value it already had.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserOwnConfigNetOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserOwnConfigNetOneActivity substitute = (UserOwnConfigNetOneActivity)target;
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mDeviceName = substitute.getIntent().getExtras() == null ? substitute.mDeviceName : substitute.getIntent().getExtras().getString("deviceName", substitute.mDeviceName);
  }
}
