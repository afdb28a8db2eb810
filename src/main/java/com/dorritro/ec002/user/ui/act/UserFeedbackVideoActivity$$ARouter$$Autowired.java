/*
 * Copies the "Bundle" string extra into the target's mVideoUrl during ARouter injection, keeping
 * the field's current value when the intent has no extras or no such key.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserFeedbackVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserFeedbackVideoActivity substitute = (UserFeedbackVideoActivity)target;
    substitute.mVideoUrl = substitute.getIntent().getExtras() == null ? substitute.mVideoUrl : substitute.getIntent().getExtras().getString("Bundle", substitute.mVideoUrl);
  }
}
