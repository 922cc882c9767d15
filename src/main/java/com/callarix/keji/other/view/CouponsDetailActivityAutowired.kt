/*
 * Reads the title, mode and coupon extras from the activity's intent into its fields when onCreate
 * calls ARouter's inject.
 */
package com.callarix.keji.other.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.callarix.keji.model.CouponsListModel

/**
 * Fills the @Autowired fields of CouponsDetailActivity from its launch intent.
 * ARouter finds this class by its name.
 */
class `CouponsDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CouponsDetailActivity
    substitute.titleName = substitute.intent.getStringExtra("title_name")
    // If the "type" extra is absent, the field keeps its current value, which is 1 before
    // injection.
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    // If the extra is missing, mBean is left null.
    substitute.mBean = substitute.intent.getSerializableExtra("model") as CouponsListModel.DiscountListBean?
  }
}
