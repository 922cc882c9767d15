/*
 * Copies the router arguments of a QuestionAnswerFragment into its fields by their argument keys.
 * The router calls inject, which takes the serialization service on each call. Numbers and the
 * question id are read straight from the arguments. The question model is stored there as a string
 * and parsed into an object.
 */
package com.callarix.keji.question.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.QuestionDataListModel;

public class QuestionAnswerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionAnswerFragment substitute = (QuestionAnswerFragment)target;
    // Bundle.getInt returns 0 for a missing key, so an absent page number or index arrives as 0,
    // not the field's default of -1.
    substitute.mAnswerPageNum = substitute.getArguments().getInt("answer_pageNum");
    substitute.mAnswerIndex = substitute.getArguments().getInt("answer_index");
    substitute.mQuestionId = substitute.getArguments().getString("question");
    // Without a serialization service the model field keeps its current value and only an error is
    // logged.
    if (null != serializationService) {
      substitute.mQuestionModel = serializationService.parseObject(substitute.getArguments().getString("question_model"), new TypeWrapper<QuestionDataListModel.QuestionListBean.VoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mQuestionModel' in class 'QuestionAnswerFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
