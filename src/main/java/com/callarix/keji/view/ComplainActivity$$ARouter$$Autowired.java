/*
 * Injects the route parameter "data" into a ComplainActivity by copying the launching intent's
 * string extra with that key into its mData field.
 */
package com.callarix.keji.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComplainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComplainActivity substitute = (ComplainActivity)target;
    // Only mData is filled here, and the value is taken from the intent exactly as sent.
    substitute.mData = substitute.getIntent().getStringExtra("data");
  }
}
