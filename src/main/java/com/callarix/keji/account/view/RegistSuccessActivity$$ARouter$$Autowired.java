/*
 * Fills RegistSuccessActivity's @Autowired field when ARouter.inject is called on it: inject reads
 * the intent's "code" string extra into mCode, and mCode is null if the extra is absent. It also
 * looks up ARouter's SerializationService.
 */
package com.callarix.keji.account.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegistSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegistSuccessActivity substitute = (RegistSuccessActivity)target;
    substitute.mCode = substitute.getIntent().getStringExtra("code");
  }
}
