/*
 * Sets FollowFragment.mUserId from the "user_id" string in the fragment's arguments during ARouter
 * injection; the target must be a FollowFragment created with an arguments bundle.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowFragment substitute = (FollowFragment)target;
    substitute.mUserId = substitute.getArguments().getString("user_id");
  }
}
