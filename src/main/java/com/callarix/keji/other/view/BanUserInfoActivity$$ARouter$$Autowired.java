/*
 * Fills BanUserInfoActivity's mUserCode and mUserId from the "user_code" and "user_id" string
 * extras when ARouter injects the activity. A missing extra leaves the matching field null.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BanUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BanUserInfoActivity substitute = (BanUserInfoActivity)target;
    substitute.mUserCode = substitute.getIntent().getStringExtra("user_code");
    substitute.mUserId = substitute.getIntent().getStringExtra("user_id");
  }
}
