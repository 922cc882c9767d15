/*
 * Copies the launching intent's "share_img" string extra into StoryReleaseActivity.mShareImg when
 * ARouter injection runs. The target must be a StoryReleaseActivity, because it is cast without a
 * check.
 */
package com.callarix.keji.story.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoryReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoryReleaseActivity substitute = (StoryReleaseActivity)target;
    substitute.mShareImg = substitute.getIntent().getStringExtra("share_img");
  }
}
