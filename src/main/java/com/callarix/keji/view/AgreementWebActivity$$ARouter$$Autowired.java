/*
 * Fills AgreementWebActivity's type field from the launching Intent's "type" int extra during
 * ARouter injection, keeping the field's current value when the extra is absent, and looks up
 * ARouter's SerializationService.
 */
package com.callarix.keji.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgreementWebActivity t = (AgreementWebActivity)target;
    t.type = t.getIntent().getIntExtra("type", t.type);
  }
}
