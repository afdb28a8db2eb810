/*
 * Fills a HomeReserveTimeRangeActivity's entry type, car id and reservation entity from its
 * launching intent, keeping the current field value as the default where one is supported.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;

public class HomeReserveTimeRangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeReserveTimeRangeActivity substitute = (HomeReserveTimeRangeActivity)target;
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    // The extras bundle is checked first, so a launch without extras leaves mCarId unchanged.
    substitute.mCarId = substitute.getIntent().getExtras() == null ? substitute.mCarId : substitute.getIntent().getExtras().getString("chargeCarId", substitute.mCarId);
    // A missing reserveParams extra sets the entity to null.
    substitute.mReserveTimeEntity = (HomeReserveTimeEntity) substitute.getIntent().getSerializableExtra("reserveParams");
  }
}
