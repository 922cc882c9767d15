/*
 * Copies the "signature" string extra of the target's intent into EditSignatureActivity.mSignature
 * when ARouter.inject is called on it; the field becomes null when the extra is absent.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditSignatureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditSignatureActivity substitute = (EditSignatureActivity)target;
    substitute.mSignature = substitute.getIntent().getStringExtra("signature");
  }
}
