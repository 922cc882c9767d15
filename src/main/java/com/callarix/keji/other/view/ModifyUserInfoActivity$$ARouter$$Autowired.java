/*
 * Copies three extras from the launch intent into ModifyUserInfoActivity's fields when
 * ARouter.inject is called on it. The two string fields become null if their extra is absent,
 * while isAddPic falls back to its current value, which is false unless already set.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyUserInfoActivity substitute = (ModifyUserInfoActivity)target;
    substitute.mModifyUserInfoPath = substitute.getIntent().getStringExtra("modifyUserInfoPath");
    substitute.mTopTitle = substitute.getIntent().getStringExtra("topTitle");
    substitute.isAddPic = substitute.getIntent().getBooleanExtra("isAddPic", substitute.isAddPic);
  }
}
