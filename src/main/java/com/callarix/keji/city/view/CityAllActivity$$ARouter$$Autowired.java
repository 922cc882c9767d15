/*
 * Fills a CityAllActivity's mUserId from the userId string extra of its launching intent when
 * ARouter injects it; without that extra the field stays null.
 */
package com.callarix.keji.city.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityAllActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityAllActivity substitute = (CityAllActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("userId");
  }
}
