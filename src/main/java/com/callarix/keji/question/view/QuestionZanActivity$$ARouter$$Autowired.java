/*
 * Copies the "question_id" string extra from the launching intent into QuestionZanActivity's
 * public mQuestionId field when ARouter injects the activity, leaving it null if the extra is
 * absent.
 */
package com.callarix.keji.question.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionZanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionZanActivity substitute = (QuestionZanActivity)target;
    substitute.mQuestionId = substitute.getIntent().getStringExtra("question_id");
  }
}
