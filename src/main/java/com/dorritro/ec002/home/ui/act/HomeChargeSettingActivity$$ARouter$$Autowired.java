/*
 * Reads the serializable "Bundle" extra from the launching intent of the HomeChargeSettingActivity
 * passed to inject and stores it in that activity's mChargerEntity field.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeChargeSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeChargeSettingActivity substitute = (HomeChargeSettingActivity)target;
    // If the intent has no "Bundle" extra, the field is set to null.
    substitute.mChargerEntity = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
