/*
 * Copies intent extras into a UserPdfPreviewActivity: the int "enterType" into mType, and the
 * strings "Bundle" into mPath and "webTitle" into mFileName. Each field keeps its current value
 * when its extra, or for the strings the whole extras bundle, is absent.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPdfPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPdfPreviewActivity substitute = (UserPdfPreviewActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("enterType", substitute.mType);

    substitute.mPath = substitute.getIntent().getExtras() == null ? substitute.mPath : substitute.getIntent().getExtras().getString("Bundle", substitute.mPath);
    substitute.mFileName = substitute.getIntent().getExtras() == null ? substitute.mFileName : substitute.getIntent().getExtras().getString("webTitle", substitute.mFileName);

  }
}
