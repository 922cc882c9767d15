/*
 * Fills ModifyPicFragment's isAddPic field from the fragment's arguments bundle whenever
 * ARouter.inject is called on it.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPicFragment substitute = (ModifyPicFragment)target;
    // Bundle.getBoolean returns false when the key is absent. Null arguments throw a
    // NullPointerException here.
    substitute.isAddPic = substitute.getArguments().getBoolean("isAddPic");
  }
}
