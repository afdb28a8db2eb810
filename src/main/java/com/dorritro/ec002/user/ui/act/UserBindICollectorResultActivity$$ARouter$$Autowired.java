/*
 * Reads the "enterType" int extra from the launching intent of the target
 * UserBindICollectorResultActivity and stores it in mEnterType.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserBindICollectorResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserBindICollectorResultActivity substitute = (UserBindICollectorResultActivity)target;
    // If the intent has no such extra, the field keeps whatever value it already held (0 for a
    // fresh instance).
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
  }
}
