/*
 * During ARouter injection, reads the Serializable intent extra under key "Bundle" and assigns it
 * to the target activity's mDetailInfo.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;

public class UserFeedbackLogDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserFeedbackLogDetailsActivity substitute = (UserFeedbackLogDetailsActivity)target;
    // A missing extra leaves mDetailInfo null, because casting null succeeds.
    substitute.mDetailInfo = (UserFeedbackLogEntity.DataBean) substitute.getIntent().getSerializableExtra("Bundle");
  }
}
