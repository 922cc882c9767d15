/*
 * Fills a CitiListActivity's mUserId and mTopicId from the userId and topic_id string extras of
 * its launching intent when ARouter injects it; an absent extra leaves its field null.
 */
package com.callarix.keji.city.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CitiListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CitiListActivity substitute = (CitiListActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("userId");
    substitute.mTopicId = substitute.getIntent().getStringExtra("topic_id");
  }
}
