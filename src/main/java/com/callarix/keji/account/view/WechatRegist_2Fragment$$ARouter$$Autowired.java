/*
 * Sets WechatRegist_2Fragment.bindType from the "bind_type" int in the fragment's argument Bundle
 * when the fragment calls ARouter.getInstance().inject(this). A missing key yields 0, which later
 * selects bindPhone.
 */
package com.callarix.keji.account.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WechatRegist_2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WechatRegist_2Fragment substitute = (WechatRegist_2Fragment)target;
    substitute.bindType = substitute.getArguments().getInt("bind_type");
  }
}
