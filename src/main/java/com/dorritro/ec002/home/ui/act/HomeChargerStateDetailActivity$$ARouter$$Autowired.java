/*
 * Fills a HomeChargerStateDetailActivity's charger field from the intent that opened it. inject
 * casts the target and reads the Serializable extra stored under the key "Bundle" into
 * mChargerEntity.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeChargerStateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeChargerStateDetailActivity substitute = (HomeChargerStateDetailActivity)target;
    // A missing extra leaves mChargerEntity null, and the activity's null checks then skip
    // rendering and clicks.
    substitute.mChargerEntity = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
