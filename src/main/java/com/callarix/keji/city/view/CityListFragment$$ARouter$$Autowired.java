/*
 * Fills a CityListFragment's mUserId from the user_id entry of its arguments bundle when ARouter
 * injects it; an absent entry leaves the field null.
 */
package com.callarix.keji.city.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityListFragment substitute = (CityListFragment)target;
    substitute.mUserId = substitute.getArguments().getString("user_id");
  }
}
