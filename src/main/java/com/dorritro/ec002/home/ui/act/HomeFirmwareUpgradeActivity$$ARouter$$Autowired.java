/*
 * Copies the launch intent's extras into HomeFirmwareUpgradeActivity: inject casts the target,
 * reads "enterType" as an int and "chargerInfo" as a serializable HomeChargerEntity, and writes
 * both into the activity's public fields.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class HomeFirmwareUpgradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFirmwareUpgradeActivity substitute = (HomeFirmwareUpgradeActivity)target;
    // A missing "enterType" keeps the field's current value, 0 by default, and a missing
    // "chargerInfo" leaves it null.
    substitute.mUpgradeType = substitute.getIntent().getIntExtra("enterType", substitute.mUpgradeType);
    
    substitute.mChargerInfo = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("chargerInfo");
    
  }
}
