/*
 * When ARouter injects a ShowPayDetailActivity, this copies its intent extras into the activity's
 * routed fields. The "secret" and "timestamp" strings and the "total_ancoin" double are read
 * directly. The "data" string is parsed into a trade object by a SerializationService, which is
 * looked up again on each inject.
 */
package com.callarix.keji.other.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.PayScanInfoModel;

public class ShowPayDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowPayDetailActivity substitute = (ShowPayDetailActivity)target;
    substitute.mSecret = substitute.getIntent().getStringExtra("secret");
    // Without a SerializationService, mTradeView is left as it was and only an error is logged.
    if (null != serializationService) {
      substitute.mTradeView = (PayScanInfoModel.TradeBean)serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<PayScanInfoModel.TradeBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mTradeView' in class 'ShowPayDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.mTimestamp = substitute.getIntent().getStringExtra("timestamp");
    // The field's current value is passed as the fallback, so a missing extra leaves totalAnCoin
    // unchanged (0.0 on a fresh activity).
    substitute.totalAnCoin = substitute.getIntent().getDoubleExtra("total_ancoin", substitute.totalAnCoin);
  }
}
