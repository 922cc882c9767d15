/*
 * Fills GeneTypeQuestionActivity's mGeneTypeBean field. The injector reads the extra of the same
 * name as a string and deserializes it through ARouter's SerializationService into a GenesBean. It
 * runs when the activity calls ARouter inject. If no SerializationService is registered, the field
 * stays unset and only an error is logged.
 */
package com.callarix.keji.question.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.GeneInfoModel;

public class GeneTypeQuestionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneTypeQuestionActivity substitute = (GeneTypeQuestionActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full nested generic type at runtime, so the
      // parser knows the target class.
      substitute.mGeneTypeBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mGeneTypeBean"), new TypeWrapper<GeneInfoModel.UserBean.GenesBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mGeneTypeBean' in class 'GeneTypeQuestionActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
