/*
 * Sets the collector-scan screen's mChargerEntity from the launch Intent's serializable "Bundle"
 * extra, the only field injected for that screen. That screen's onCreate reads the entity's
 * ammeterNo, so the extra must be present.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class UserBindICollectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserBindICollectorActivity substitute = (UserBindICollectorActivity)target;
    substitute.mChargerEntity = (HomeChargerEntity)substitute.getIntent().getSerializableExtra("Bundle");
  }
}
