/*
 * Copies launch-Intent extras into the bind screen's package-visible fields. The serializable
 * "Bundle" becomes mChargerEntity, the string "ammeterNo" becomes mAmmeterNo and the double
 * "chargerCurrent" becomes mAmmeterMaximumCurrents. The meter number and the current keep their
 * prior field values when their extras are missing.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class UserBind485ICollectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserBind485ICollectorActivity substitute = (UserBind485ICollectorActivity)target;
    // getSerializableExtra returns null when the key is absent, so this field is overwritten
    // rather than kept.
    substitute.mChargerEntity = (HomeChargerEntity)substitute.getIntent().getSerializableExtra("Bundle");
    substitute.mAmmeterNo = substitute.getIntent().getExtras() == null ? substitute.mAmmeterNo : substitute.getIntent().getExtras().getString("ammeterNo", substitute.mAmmeterNo);
    substitute.mAmmeterMaximumCurrents = substitute.getIntent().getDoubleExtra("chargerCurrent", substitute.mAmmeterMaximumCurrents);
  }
}
