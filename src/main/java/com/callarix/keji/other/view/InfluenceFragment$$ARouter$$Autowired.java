/*
 * Copies the "authId" and "user_id" strings from InfluenceFragment's argument Bundle into its
 * fields when ARouter.inject is called on it, and also looks up ARouter's SerializationService.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InfluenceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InfluenceFragment substitute = (InfluenceFragment)target;
    // getArguments() must be non-null here, so the fragment has to be created with an arguments
    // Bundle; missing keys simply leave the fields null.
    substitute.authId = substitute.getArguments().getString("authId");
    substitute.userId = substitute.getArguments().getString("user_id");
  }
}
