/*
 * Fills MyScoreActivity.mScoreBean by reading the "gene_score" string extra and parsing it into a
 * list of GenesBean through the SerializationService that ARouter returns on each inject call.
 * When no such service is registered, it logs an error and leaves the field unset.
 */
package com.callarix.keji.gene.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.GeneInfoModel;

import java.util.List;

public class MyScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyScoreActivity substitute = (MyScoreActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type, so the parser is asked for
      // List<GenesBean> and not a raw List.
      substitute.mScoreBean = (List<GeneInfoModel.UserBean.GenesBean>)serializationService.parseObject(substitute.getIntent().getStringExtra("gene_score"), new TypeWrapper<List<GeneInfoModel.UserBean.GenesBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mScoreBean' in class 'MyScoreActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
