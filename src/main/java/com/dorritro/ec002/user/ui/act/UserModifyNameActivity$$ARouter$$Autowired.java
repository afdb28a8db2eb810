/*
 * On ARouter injection, sets the target activity's mUserInfo from the "userInfo" serializable
 * extra of its launch intent; with no such extra the field becomes null.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;

public class UserModifyNameActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        UserModifyNameActivity substitute = (UserModifyNameActivity) target;
        substitute.mUserInfo = (UserInfoEntity) substitute.getIntent().getSerializableExtra("userInfo");
    }
}
