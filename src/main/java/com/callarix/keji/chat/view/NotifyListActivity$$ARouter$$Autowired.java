/*
 * ARouter injector for NotifyListActivity. inject copies the int extra "pageType" from the
 * target's intent into mPageType. When the extra is absent, the field keeps its current value,
 * which defaults to 1.
 */
package com.callarix.keji.chat.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotifyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifyListActivity substitute = (NotifyListActivity)target;
    substitute.mPageType = substitute.getIntent().getIntExtra("pageType", substitute.mPageType);
  }
}
