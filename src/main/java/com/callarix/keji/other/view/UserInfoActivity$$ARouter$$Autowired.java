/*
 * Fills UserInfoActivity.mUserId from the launching Intent's "user_id" string extra when
 * ARouter.inject is called on the activity. Before that it looks up ARouter's SerializationService
 * instance.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("user_id");
  }
}
