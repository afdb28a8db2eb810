/*
 * Fills the activity's mUserInfo from the "userInfo" serializable extra of the Intent that started
 * it; inject first fetches ARouter's SerializationService, then casts the target and reads the
 * extra.
 */
package com.dorritro.ec002.user.ui.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;

public class UserPersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UserPersonalInfoActivity substitute = (UserPersonalInfoActivity)target;
        // The cast returns null when no "userInfo" extra was sent, which leaves setView in the
        // activity doing nothing.
        substitute.mUserInfo = (UserInfoEntity) substitute.getIntent().getSerializableExtra("userInfo");
    }
}
