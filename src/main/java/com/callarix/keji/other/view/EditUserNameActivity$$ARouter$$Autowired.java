/*
 * Copies the "user_name" string extra of the launching intent into EditUserNameActivity.mUserName
 * when ARouter injects it, and also looks up the serialization service.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditUserNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditUserNameActivity substitute = (EditUserNameActivity)target;
    // A missing extra leaves mUserName null.
    substitute.mUserName = substitute.getIntent().getStringExtra("user_name");
  }
}
