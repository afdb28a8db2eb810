/*
 * Copies the activity's launch extras into its route-annotated fields when ARouter injects it.
 * Three strings come from the intent's extras bundle and one int comes from the intent itself, and
 * each field keeps its current value when the extra is absent.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeReserveTimeSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeReserveTimeSettingActivity substitute = (HomeReserveTimeSettingActivity)target;
    // When getExtras() returns null the field is assigned to itself, so a missing bundle leaves
    // every string default as it was.
    substitute.mSerialNo = substitute.getIntent().getExtras() == null ? substitute.mSerialNo : substitute.getIntent().getExtras().getString("snScanResult", substitute.mSerialNo);
    substitute.mCurrent = substitute.getIntent().getExtras() == null ? substitute.mCurrent : substitute.getIntent().getExtras().getString("chargerCurrent", substitute.mCurrent);
    substitute.mCarId = substitute.getIntent().getExtras() == null ? substitute.mCarId : substitute.getIntent().getExtras().getString("chargeCarId", substitute.mCarId);
    // getIntExtra reads the intent directly, so no bundle null check is needed, and the field's
    // current value serves as the fallback.
    substitute.mProductItem = substitute.getIntent().getIntExtra("productItem", substitute.mProductItem);
  }
}
