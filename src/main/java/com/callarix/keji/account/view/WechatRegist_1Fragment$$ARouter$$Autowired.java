/*
 * Fills WechatRegist_1Fragment's route arguments from its arguments Bundle when ARouter injection
 * runs: bind_type is copied directly, while model needs the SerializationService to turn a string
 * back into an object.
 */
package com.callarix.keji.account.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;

public class WechatRegist_1Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WechatRegist_1Fragment substitute = (WechatRegist_1Fragment)target;
    // A missing "bind_type" key yields 0, which the fragment treats as the WeChat binding case.
    substitute.bindType = substitute.getArguments().getInt("bind_type");
    // Without a SerializationService the model field is left unset and only an error is logged.
    if (null != serializationService) {
      substitute.mWechatRegisterV3ParamModel = serializationService.parseObject(substitute.getArguments().getString("model"), new TypeWrapper<WechatRegisterV3ParamModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mWechatRegisterV3ParamModel' in class 'WechatRegist_1Fragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
