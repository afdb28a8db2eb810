/*
 * Reads the serializable extra "reserveParams" from the launching intent, casts it to
 * HomeReserveLogEntity and stores it in mReserveLogEntity. There is no fallback value, so a
 * missing extra leaves the field null.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;

public class HomeReserveLogDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeReserveLogDetailActivity substitute = (HomeReserveLogDetailActivity)target;
    substitute.mReserveLogEntity = (HomeReserveLogEntity) substitute.getIntent().getSerializableExtra("reserveParams");
  }
}
