/*
 * Copies the "user_money" intent extra into a TiXianActivity's mUserMoney field when ARouter
 * injects it; if the extra is absent, the field keeps its current value as the default.
 */
package com.callarix.keji.my.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TiXianActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TiXianActivity substitute = (TiXianActivity)target;
    substitute.mUserMoney = substitute.getIntent().getDoubleExtra("user_money", substitute.mUserMoney);
  }
}
