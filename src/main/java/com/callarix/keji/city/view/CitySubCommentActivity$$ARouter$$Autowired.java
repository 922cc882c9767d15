/*
 * Fills the two routed fields of CitySubCommentActivity from the Intent that started it. The
 * "data" extra is parsed into a VoBean through ARouter's SerializationService, and "is_reply" is
 * read as a boolean. ARouter.getInstance().inject(this) in the activity's onCreate drives this, so
 * it runs before initIntentData reads mBean.
 */
package com.callarix.keji.city.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.city.model.CityCommentListModel;

public class CitySubCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CitySubCommentActivity substitute = (CitySubCommentActivity)target;
    if (null != serializationService) {
      substitute.mBean = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<CityCommentListModel.ReviewListBean.VoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mBean' in class 'CitySubCommentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra leaves isReply unchanged.
    substitute.isReply = substitute.getIntent().getBooleanExtra("is_reply", substitute.isReply);
  }
}
