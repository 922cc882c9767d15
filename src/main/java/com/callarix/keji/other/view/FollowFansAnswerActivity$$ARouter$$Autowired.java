/*
 * Fills the four routed fields of FollowFansAnswerActivity from the launching intent: the tab
 * index and the follow and fans counts come from int extras, and the user id from a string extra.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowFansAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowFansAnswerActivity substitute = (FollowFansAnswerActivity)target;
    // Each int extra falls back to the field's current value, so when "index" is absent mIndex
    // stays 0 and the first tab is selected.
    substitute.mIndex = substitute.getIntent().getIntExtra("index", substitute.mIndex);
    substitute.mUserId = substitute.getIntent().getStringExtra("user_id");
    substitute.followCount = substitute.getIntent().getIntExtra("follow_count", substitute.followCount);
    substitute.fansCount = substitute.getIntent().getIntExtra("fans_count", substitute.fansCount);
  }
}
