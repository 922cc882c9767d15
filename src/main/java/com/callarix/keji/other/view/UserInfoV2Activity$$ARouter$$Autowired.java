/*
 * Copies the launching Intent's "user_id" string extra into the target activity's mUserId field
 * when ARouter's inject is called. The target must be a UserInfoV2Activity, and a missing extra
 * leaves mUserId null.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoV2Activity substitute = (UserInfoV2Activity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("user_id");
  }
}
