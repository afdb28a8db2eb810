/*
 * Copies the "Bundle" serializable extra from the launching intent into the activity's
 * mChargerEntity field when ARouter runs injection on a HomeReserveDetailActivity.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeReserveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeReserveDetailActivity substitute = (HomeReserveDetailActivity)target;
    // The cast expects a HomeChargerEntity, and a missing extra leaves the field null.
    substitute.mChargerEntity = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
