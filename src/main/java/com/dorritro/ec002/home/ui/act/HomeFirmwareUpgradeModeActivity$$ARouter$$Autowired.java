/*
 * Fills HomeFirmwareUpgradeModeActivity's mChargerInfo field with the HomeChargerEntity stored
 * under the "chargerInfo" intent extra; the field is package-private, which lets this same-package
 * class assign it.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeFirmwareUpgradeModeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the router's SerializationService before the target is filled in.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFirmwareUpgradeModeActivity substitute = (HomeFirmwareUpgradeModeActivity)target;
    // The extra is read through getSerializableExtra and cast, so a missing extra leaves the field
    // null.
    substitute.mChargerInfo = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("chargerInfo");
  }
}
