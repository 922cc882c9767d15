/*
 * Copies the "topic_id" and "topic_content" string extras from the launching intent into
 * QuestionReleaseActivity's fields when ARouter injects it; an absent extra leaves the field null.
 */
package com.callarix.keji.question.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a QuestionReleaseActivity fails this cast.
    QuestionReleaseActivity substitute = (QuestionReleaseActivity)target;
    substitute.topicId = substitute.getIntent().getStringExtra("topic_id");
    substitute.topicContent = substitute.getIntent().getStringExtra("topic_content");
  }
}
