/*
 * Fills UserInfoFragment.mUserDetailModel when ARouter.inject is called on the fragment. It reads
 * the Serializable argument "model" and casts it to UserDetailModel, after first looking up the
 * SerializationService instance.
 */
package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.UserDetailModel;

public class UserInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoFragment substitute = (UserInfoFragment)target;
    substitute.mUserDetailModel = (com.callarix.keji.model.UserDetailModel)substitute.getArguments().getSerializable("model");
  }
}
