/*
 * Copies the launch extras into the step-one activity. The serial number comes from
 * "snScanResult", the meter number from "ammeterNo" and the maximum current from "chargerCurrent",
 * the same keys the re-config screen sends.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserICollectorConfigNetOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserICollectorConfigNetOneActivity substitute = (UserICollectorConfigNetOneActivity)target;
    // Each string keeps the field's existing value when the Intent has no extras or lacks the key,
    // so a missing extra never overwrites a value with null.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mAmmeterNo = substitute.getIntent().getExtras() == null ? substitute.mAmmeterNo : substitute.getIntent().getExtras().getString("ammeterNo", substitute.mAmmeterNo);
    // getDoubleExtra falls back to the current field value, which is 0.0 unless something set it
    // earlier.
    substitute.mAmmeterMaximumCurrents = substitute.getIntent().getDoubleExtra("chargerCurrent", substitute.mAmmeterMaximumCurrents);
  }
}
