/*
 * Copies the "user_id" string and "data_size" int from a StoryListFragment's arguments bundle into
 * its mUserId and mDataSize fields when ARouter injection runs.
 */
package com.callarix.keji.story.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoryListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoryListFragment substitute = (StoryListFragment)target;
    substitute.mUserId = substitute.getArguments().getString("user_id");
    substitute.mDataSize = substitute.getArguments().getInt("data_size");
  }
}
