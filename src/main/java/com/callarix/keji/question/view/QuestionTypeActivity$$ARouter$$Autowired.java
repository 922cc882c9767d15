/*
 * Fills QuestionTypeActivity's mQuestionListTypeId from the "question_list_type_id" string intent
 * extra when ARouter injects the activity, leaving it null if the extra is absent.
 */
package com.callarix.keji.question.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a QuestionTypeActivity fails this cast.
    QuestionTypeActivity substitute = (QuestionTypeActivity)target;
    substitute.mQuestionListTypeId = substitute.getIntent().getStringExtra("question_list_type_id");
  }
}
