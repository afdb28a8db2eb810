/*
 * Copies the car edit screen's launch extras into its fields. The three primitive extras fall back
 * to the value the field already holds when the extra is missing. The car extra is read as a
 * Serializable and cast, so the field becomes null when that extra is absent.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;

public class UserCarEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UserCarEditActivity; any other object makes this cast throw
    // ClassCastException.
    UserCarEditActivity substitute = (UserCarEditActivity)target;
    substitute.mEnterType = substitute.getIntent().getIntExtra("enterType", substitute.mEnterType);
    substitute.mIsAddCar = substitute.getIntent().getBooleanExtra("typeAddCar", substitute.mIsAddCar);
    substitute.mIsHasDelete = substitute.getIntent().getBooleanExtra("isHasDelete", substitute.mIsHasDelete);
    substitute.mModifyCar = (CarManagerEntity) substitute.getIntent().getSerializableExtra("editCar");
  }
}
