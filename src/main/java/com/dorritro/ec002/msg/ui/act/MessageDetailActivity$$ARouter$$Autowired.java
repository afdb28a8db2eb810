/*
 * Fetches a SerializationService from ARouter when injecting into a MessageDetailActivity. It then
 * copies the launch intent's string extra under the key "Bundle" into msgLogNum; if the intent has
 * no extras, or no such key, the field keeps its current value.
 */
package com.dorritro.ec002.msg.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageDetailActivity substitute = (MessageDetailActivity)target;
    substitute.msgLogNum = substitute.getIntent().getExtras() == null ? substitute.msgLogNum : substitute.getIntent().getExtras().getString("Bundle", substitute.msgLogNum);
  }
}
