/*
 * Shows a sign-up form for a prize-draw activity, or shows an entry the user has already saved as
 * read-only. ARouter puts an optional saved entry into userSchoolBean during onCreate, and
 * initView then reads it to pick the mode. Tapping the school field opens a school picker with
 * request code 1001, and onActivityResult puts the returned school name into the field that submit
 * later reads. submit checks both fields, posts them, and on success shows a dialog whose confirm
 * button closes the screen.
 */
package com.callarix.keji.other.view.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.callarix.keji.base.BaseActivity
import com.callarix.keji.base.Resource
import com.callarix.keji.other.R
import com.callarix.keji.other.model.Activities20190911RankModel
import com.callarix.keji.other.model.paramModel.Activities20190911SaveParamModel
import com.callarix.keji.utils.GlideModule.GlideLoadUtil
import com.callarix.keji.utils.HideInputMethod
import com.callarix.keji.utils.ToastUtil
import com.callarix.keji.utils.config.Config
import com.callarix.keji.utils.network.HttpObserver
import com.callarix.keji.utils.network.ServiceApi
import kotlinx.android.synthetic.main.activities_20190911_apply.*
import kotlin.jvm.JvmField

@Route(path = "/other/Activities20190911Apply")
class Activities20190911Apply : BaseActivity() {

    /**
     * Comes from the "data" extra. A null bean or a blank school means the user has not applied
     * yet, so the editable form is shown.
     */
    @JvmField
    @Autowired(name = "data")
    var userSchoolBean: Activities20190911RankModel.UserSchoolVOBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activities_20190911_apply)
        // This must run before initView, because initView chooses its mode from userSchoolBean.
        ARouter.getInstance().inject(this)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The name is taken from any non-null result Intent; requestCode and resultCode are not
        // read.
        data?.let {
            val name = it.getStringExtra("school_name")
            tvSelectSchool.text = name
        }
    }

    fun initView() {
        topbar.setTitle("我也要报名")
        topbar.setBackListener {
            finish()
        }
        GlideLoadUtil.loadPathCircleCrop(
            ivHead,
            Config.getUserDetailInfo().personal.headImage
        )
        tvUserName.text = Config.getUserDetailInfo().personal.username
        tvUserID.text = "ID:${Config.getUserDetailInfo().personal.code}"
        // Touching the background hides the keyboard. Returning false lets the touch carry on to
        // other handling.
        rootView.setOnTouchListener { _, _ ->
            HideInputMethod.hide(this)
            false
        }
        // Already applied: show the saved entry read-only instead of the form
        if (userSchoolBean == null || TextUtils.isEmpty(userSchoolBean?.school)) {
            tvSelectSchool.setOnClickListener {
                // Request code 1001 sends the chosen school back through onActivityResult.
                ARouter.getInstance().build("/other/Activities20190911School").navigation(
                    this, 1001
                )
            }
            btnSubmit.setOnClickListener {
                submit()
            }
        } else {
            etRealName.setText(userSchoolBean?.username)
            tvSelectSchool.text = userSchoolBean?.school
            btnSubmit.text = "已成功报名"
            // Clearing both focus flags stops the name from being edited. This branch sets no
            // click listeners, so neither the school field nor the button reacts.
            etRealName.isFocusable = false
            etRealName.isFocusableInTouchMode = false
        }
    }

    fun submit() {
        val realName = etRealName.text.toString()
        val school = tvSelectSchool.text.toString()
        // The name is checked first, so when both fields are empty only the name prompt appears.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showShort("请填写您的真实姓名")
            return
        }
        if (TextUtils.isEmpty(school)) {
            ToastUtil.showShort("请选择您所在的学校")
            return
        }
        val paramModel = Activities20190911SaveParamModel()
        paramModel.username = realName
        paramModel.school = school
        // The lifecycle binding ends the subscription at the lifecycle event that pairs with the
        // current one, so a late response does not reach these views.
        ServiceApi.basePostRequest(
            "user/school/enter/save",
            paramModel,
            Activities20190911RankModel::class.java
        ).compose(RxLifecycleAndroid.bindActivity(lifecycle()))
            .subscribe(object : HttpObserver<Resource<Activities20190911RankModel>>() {
                override fun onNext(t: Resource<Activities20190911RankModel>) {
                    super.onNext(t)
                    if (t.status == Resource.Status.SUCCESS) {
                        MaterialDialog.Builder(this@Activities20190911Apply)
                            .title("成功参加")
                            .onPositive { _, _ ->
                                finish()
                            }.positiveText("确定")
                            .show()
                    } else {
                        // On failure the server's message is shown and the form stays open for
                        // another try.
                        ToastUtil.showLong(t.message)
                    }
                }
            })
    }

    override fun getActivityTitle(): String {
        return "抽奖活动报名"
    }
}
