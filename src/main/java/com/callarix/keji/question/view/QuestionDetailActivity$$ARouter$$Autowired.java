/*
 * Copies the launching Intent's route extras into the @Autowired fields of QuestionDetailActivity
 * when ARouter injects it. Number and boolean extras fall back to the field's current value when
 * absent. String extras become null when absent. The model object is parsed only when a
 * SerializationService can be found.
 */
package com.callarix.keji.question.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.QuestionDataListModel;

public class QuestionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on each inject call. If the lookup yields null, the object extra
    // below is not parsed and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionDetailActivity substitute = (QuestionDetailActivity)target;
    // Passing the field as the default keeps its initializer value of -1 when the extra is
    // missing.
    substitute.mAnswerPageNum = substitute.getIntent().getIntExtra("answer_pageNum", substitute.mAnswerPageNum);
    substitute.mAnswerIndex = substitute.getIntent().getIntExtra("answer_index", substitute.mAnswerIndex);
    // getStringExtra takes no default, so a missing extra sets the field to null.
    substitute.mQuestionModelJson = substitute.getIntent().getStringExtra("question_model_json");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the nested generic bean type, so the service
      // can turn the JSON string extra into a VoBean.
      substitute.mQuestionModel = serializationService.parseObject(substitute.getIntent().getStringExtra("question_model"), new TypeWrapper<QuestionDataListModel.QuestionListBean.VoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mQuestionModel' in class 'QuestionDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
}
    substitute.mQuestionId = substitute.getIntent().getStringExtra("question_id");
    // A missing extra keeps the field's current value, which is false unless it was set earlier.
    substitute.isToAnswer = substitute.getIntent().getBooleanExtra("is_to_answer", substitute.isToAnswer);
  }
}
