/*
 * Copies the serializable extra stored under the key "Bundle" in the target's launch intent into
 * its mDetailInfo field. inject only accepts a UserFeedbackAgainActivity; any other target fails
 * the cast.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;

public class UserFeedbackAgainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserFeedbackAgainActivity substitute = (UserFeedbackAgainActivity)target;
    // A missing extra leaves mDetailInfo null.
    substitute.mDetailInfo = (UserFeedbackLogEntity.DataBean) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
