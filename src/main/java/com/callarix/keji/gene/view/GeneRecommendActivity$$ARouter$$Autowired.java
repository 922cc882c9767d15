/*
 * Fills the activity's routed fields from its launch intent. The string extra is parsed into a
 * list of integers through the router's serialization service when one is registered, and
 * otherwise only an error is logged. The two boolean extras are read directly.
 */
package com.callarix.keji.gene.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class GeneRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneRecommendActivity substitute = (GeneRecommendActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic List<Integer> type, so the parser can
      // rebuild the element type.
      substitute.mSelectGene = serializationService.parseObject(substitute.getIntent().getStringExtra("selected_gene"), new TypeWrapper<List<java.lang.Integer>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectGene' in class 'GeneRecommendActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field itself as the default keeps its initialized value when the extra is
    // absent.
    substitute.isInvite = substitute.getIntent().getBooleanExtra("invite", substitute.isInvite);
    substitute.isRegiest = substitute.getIntent().getBooleanExtra("is_regiest", substitute.isRegiest);
  }
}
