/*
 * Fills HomeModifyChargeNameActivity's mRechargePlieEntity with the HomeChargerEntity stored under
 * the intent extra key "Bundle"; the field is package-private, which lets this same-package class
 * assign it.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeModifyChargeNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the router's SerializationService before the target is filled in.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeModifyChargeNameActivity substitute = (HomeModifyChargeNameActivity)target;
    // The key is the literal "Bundle", so the caller must store the charger under that key.
    substitute.mRechargePlieEntity = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
