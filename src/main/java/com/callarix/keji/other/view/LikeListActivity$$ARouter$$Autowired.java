/*
 * Reads the "like_count" int extra from LikeListActivity's Intent into mLikeCount when
 * ARouter.inject is called on the activity.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LikeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LikeListActivity substitute = (LikeListActivity)target;
    // The field's current value is the default, so a missing extra leaves mLikeCount at 0.
    substitute.mLikeCount = substitute.getIntent().getIntExtra("like_count", substitute.mLikeCount);
  }
}
