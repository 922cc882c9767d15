/*
 * Fills PaySuccessActivity.mBean when ARouter.inject is called on it, by parsing the "bean" string
 * extra into a TradeBean through the app's SerializationService. If no such service is registered,
 * only an error is logged and mBean keeps its previous value, which is null in a fresh activity.
 */
package com.callarix.keji.other.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.PayScanInfoModel;

public class PaySuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaySuccessActivity substitute = (PaySuccessActivity)target;
    if (null != serializationService) {
      substitute.mBean = serializationService.parseObject(substitute.getIntent().getStringExtra("bean"), new TypeWrapper<PayScanInfoModel.TradeBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mBean' in class 'PaySuccessActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
