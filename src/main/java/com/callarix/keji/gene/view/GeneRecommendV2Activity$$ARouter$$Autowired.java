/*
 * Copies launch Intent extras into a GeneRecommendV2Activity's annotated fields when ARouter
 * injection runs. The gene list arrives as a string and needs a SerializationService to become a
 * List<Integer>; without that service the field is left untouched and an error is logged. Both
 * booleans fall back to the field's current value.
 */
package com.callarix.keji.gene.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class GeneRecommendV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneRecommendV2Activity substitute = (GeneRecommendV2Activity)target;
    if (null != serializationService) {
      // The TypeWrapper subclass keeps the full List<Integer> type at runtime, so the parser knows
      // the element type despite erasure.
      substitute.mSelectGene = serializationService.parseObject(substitute.getIntent().getStringExtra("selected_gene"), new TypeWrapper<List<Integer>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectGene' in class 'GeneRecommendV2Activity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field itself as the default means a missing extra keeps its initializer: true
    // for isInvite, false for isRegiest.
    substitute.isInvite = substitute.getIntent().getBooleanExtra("invite", substitute.isInvite);
    substitute.isRegiest = substitute.getIntent().getBooleanExtra("is_regiest", substitute.isRegiest);
  }
}
