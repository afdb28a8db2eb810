/*
 * Fills the activity's autowired fields from its launching Intent when ARouter injects it. The
 * enterType field keeps its current value if that extra is absent, and chargerInfo is read as a
 * Serializable extra, which is null when missing.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class UserConnectBluetoothActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserConnectBluetoothActivity substitute = (UserConnectBluetoothActivity)target;
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    substitute.mChargerInfo = (HomeChargerEntity)substitute.getIntent().getSerializableExtra("chargerInfo");
  }
}
