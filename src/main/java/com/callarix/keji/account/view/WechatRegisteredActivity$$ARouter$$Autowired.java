/*
 * Fills WechatRegisteredActivity's injected fields from its launching Intent when onCreate calls
 * ARouter.inject. paramModel is parsed from the "model" string extra by a registered
 * SerializationService, and mBindType is read from the "bind_type" int extra.
 */
package com.callarix.keji.account.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;

public class WechatRegisteredActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WechatRegisteredActivity substitute = (WechatRegisteredActivity)target;
    // Without a registered SerializationService, paramModel stays null and only an error is
    // logged; onCreate then finishes the activity if mBindType is 0.
    if (null != serializationService) {
      substitute.paramModel = serializationService.parseObject(substitute.getIntent().getStringExtra("model"), new TypeWrapper<WechatRegisterV3ParamModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'paramModel' in class 'WechatRegisteredActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is passed as the default, so a missing extra leaves mBindType at
    // 0.
    substitute.mBindType = substitute.getIntent().getIntExtra("bind_type", substitute.mBindType);
  }
}
