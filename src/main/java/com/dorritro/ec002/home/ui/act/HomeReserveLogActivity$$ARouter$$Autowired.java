/*
 * Copies the "snScanResult" string extra from the launching intent into the activity's mSerialNo.
 * If the intent has no extras, or the key is missing, the field keeps the value it already held.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeReserveLogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeReserveLogActivity substitute = (HomeReserveLogActivity)target;
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
  }
}
