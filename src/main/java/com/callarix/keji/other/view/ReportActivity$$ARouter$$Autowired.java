/*
 * Copies the "userId", "itemType" and "itemId" string extras from the target activity's launching
 * Intent into its matching fields when ARouter injection runs; an absent extra leaves its field
 * null.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a ReportActivity.
    ReportActivity substitute = (ReportActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("userId");
    substitute.itemType = substitute.getIntent().getStringExtra("itemType");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
  }
}
