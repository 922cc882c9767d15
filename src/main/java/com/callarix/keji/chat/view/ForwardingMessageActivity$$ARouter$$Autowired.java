/*
 * Copies the launching Intent's "message" Parcelable extra into a ForwardingMessageActivity's
 * message field when ARouter injects that activity.
 */
package com.callarix.keji.chat.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.rong.imlib.model.Message;

public class ForwardingMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForwardingMessageActivity substitute = (ForwardingMessageActivity)target;
    // getParcelableExtra returns null when the extra is absent, so message is then left null.
    substitute.message = (Message) substitute.getIntent().getParcelableExtra("message");
  }
}
