/*
 * When ARouter injects the target QuestionListFragment, fills its mUserId and isCollectList from
 * the "user_id" and "is_collect_list" entries of its arguments bundle. The target must have
 * arguments set.
 */
package com.callarix.keji.question.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionListFragment substitute = (QuestionListFragment)target;
    substitute.mUserId = substitute.getArguments().getString("user_id");
    substitute.isCollectList = substitute.getArguments().getBoolean("is_collect_list");
  }
}
