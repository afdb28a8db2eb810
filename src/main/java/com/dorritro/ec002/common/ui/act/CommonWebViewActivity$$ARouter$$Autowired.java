/*
 * Copies launch extras from a CommonWebViewActivity's intent into that activity's package-private
 * fields when inject is called with it as the target. Each field's current value is the fallback,
 * so values set in field initializers survive a missing key.
 */
package com.dorritro.ec002.common.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject call, although no field below passes through it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    // String fields are read only when the intent has an extras bundle; with no bundle, or no such
    // key, the field keeps its current value.
    substitute.mShowUrl = substitute.getIntent().getExtras() == null ? substitute.mShowUrl : substitute.getIntent().getExtras().getString("webUrl", substitute.mShowUrl);
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("webTitle", substitute.mTitle);
    // getBooleanExtra returns the given default when the key is absent, so mIsAddToken stays true
    // unless the launcher passes false.
    substitute.mIsAddToken = substitute.getIntent().getBooleanExtra("webIsAddToken", substitute.mIsAddToken);
    substitute.mIsShowClose = substitute.getIntent().getBooleanExtra("webIsShowClose", substitute.mIsShowClose);
    substitute.mIsAddRightMore = substitute.getIntent().getBooleanExtra("webIsAddRightMore", substitute.mIsAddRightMore);
    substitute.mWebRightText = substitute.getIntent().getExtras() == null ? substitute.mWebRightText : substitute.getIntent().getExtras().getString("webRightText", substitute.mWebRightText);
    substitute.mFrom = substitute.getIntent().getExtras() == null ? substitute.mFrom : substitute.getIntent().getExtras().getString("from", substitute.mFrom);
  }
}
