/*
 * Copies the "Bundle" boolean intent extra into GuideCarAdd2Activity.mIsShowBack when ARouter
 * injects that activity.
 */
package com.dorritro.ec002.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideCarAdd2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideCarAdd2Activity substitute = (GuideCarAdd2Activity)target;
    // The field's current value is passed as the default, so a missing extra leaves mIsShowBack
    // unchanged.
    substitute.mIsShowBack = substitute.getIntent().getBooleanExtra("Bundle", substitute.mIsShowBack);
  }
}
