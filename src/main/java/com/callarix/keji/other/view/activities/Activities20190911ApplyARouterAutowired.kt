/*
 * Fills Activities20190911Apply.userSchoolBean from the "data" serializable extra of the launching
 * Intent. The activity's ARouter inject call runs this code.
 */
package com.callarix.keji.other.view.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.callarix.keji.other.model.Activities20190911RankModel

// ARouter finds this injector by its class name
class `Activities20190911Apply$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? =
        null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as Activities20190911Apply
        // A missing extra gives null, which the activity treats as not yet applied. An extra of
        // another type would throw ClassCastException.
        substitute.userSchoolBean =
            substitute.getIntent().getSerializableExtra("data") as Activities20190911RankModel.UserSchoolVOBean?
    }

}
