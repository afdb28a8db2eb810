/*
 * Copies the route extras into the fields of UserDeviceRenameActivity when inject is called with
 * that activity. The int "enterType" falls back to the field's current value when the extra is
 * absent. "chargerInfo" is cast from the Serializable extra.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class UserDeviceRenameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserDeviceRenameActivity substitute = (UserDeviceRenameActivity)target;
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    
    substitute.mChargerInfo = (HomeChargerEntity) substitute.getIntent().getSerializableExtra("chargerInfo");
    
  }
}
