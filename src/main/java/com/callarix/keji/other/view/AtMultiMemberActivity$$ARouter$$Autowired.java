/*
 * Copies the "title" and "tag" string extras into AtMultiMemberActivity's fields. It also rebuilds
 * the "select_at_beans" extra as a list of AtBean through the SerializationService that ARouter
 * supplies.
 */
package com.callarix.keji.other.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseModel;

import java.util.List;

public class AtMultiMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call. When none is registered, atBeans is left
    // untouched and only an error is logged, which is why the activity replaces a null list with
    // an empty one.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AtMultiMemberActivity substitute = (AtMultiMemberActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.mTag = substitute.getIntent().getStringExtra("tag");
    if (null != serializationService) {
      substitute.atBeans = serializationService.parseObject(substitute.getIntent().getStringExtra("select_at_beans"), new TypeWrapper<List<BaseModel.AtBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'atBeans' in class 'AtMultiMemberActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
