/*
 * Copies the "ammeterNo" extra from the launching intent into the activity's mAmmeterNo field when
 * ARouter injection runs on that activity.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManualConnectIConnectorWifiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManualConnectIConnectorWifiActivity substitute = (UserManualConnectIConnectorWifiActivity)target;
    // With no extras bundle, or no "ammeterNo" key in it, the field keeps its current value,
    // because that value is passed as the fallback to getString.
    substitute.mAmmeterNo = substitute.getIntent().getExtras() == null ? substitute.mAmmeterNo : substitute.getIntent().getExtras().getString("ammeterNo", substitute.mAmmeterNo); 
  }
}
