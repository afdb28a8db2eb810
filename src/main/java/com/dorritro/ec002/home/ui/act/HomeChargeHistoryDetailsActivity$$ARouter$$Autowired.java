/*
 * Fills the detail activity's launch fields from its intent. transactionId is read as an int
 * extra, and costUnit and chargerInfo as strings from the extras bundle. Each field keeps its
 * current value when its extra is missing. The two string fields also keep theirs when the intent
 * has no extras bundle at all.
 */
package com.dorritro.ec002.home.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeChargeHistoryDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeChargeHistoryDetailsActivity substitute = (HomeChargeHistoryDetailsActivity)target;
    substitute.mTransactionId = substitute.getIntent().getIntExtra("transactionId", substitute.mTransactionId);
    substitute.mUnit = substitute.getIntent().getExtras() == null ? substitute.mUnit : substitute.getIntent().getExtras().getString("costUnit", substitute.mUnit);
    substitute.mChargingPoint = substitute.getIntent().getExtras() == null ? substitute.mChargingPoint : substitute.getIntent().getExtras().getString("chargerInfo", substitute.mChargingPoint);
  }
}
