/*
 * Implements ARouter's ISyringe so that ARouter.getInstance().inject(fragment) copies the
 * "user_id" string from the fragment's arguments Bundle into AnswerFragment.mUserId.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerFragment$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnswerFragment substitute = (AnswerFragment)target;
    substitute.mUserId = substitute.getArguments().getString("user_id");
  }
}
