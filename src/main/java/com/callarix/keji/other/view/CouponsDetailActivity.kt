/*
 * Shows one coupon's details from a CouponsListModel.DiscountListBean passed in the launch intent,
 * and lets the user redeem it when opened with type 2. onCreate injects the intent extras through
 * ARouter. setUI then fills the header and runs each section renderer on its own through runStep.
 * The intent's type picks the mode: type 1 shows a QR code for the coupon, and type 2 shows the
 * scan state and a use button. useDiscount posts the coupon's QR info, writes the returned state
 * back into mBean and reruns the renderers for use state, use button and scan state.
 */
package com.callarix.keji.other.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callarix.keji.base.BaseActivity
import com.callarix.keji.base.Resource
import com.callarix.keji.model.CouponsListModel
import com.callarix.keji.model.DiscountScanParamModel
import com.callarix.keji.model.DiscountUseModel
import com.callarix.keji.other.R
import com.callarix.keji.utils.GlideModule.GlideLoadUtil
import com.callarix.keji.utils.UIUtils
import com.callarix.keji.utils.file.ImgSaveUtils
import com.callarix.keji.utils.network.HttpObserver
import com.callarix.keji.utils.network.ServiceApi
import com.callarix.keji.widget.dialog.LoadingDialog

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_coupons_detail.*

import zxing.utils.QRCodeEncoder

@Route(path = "/other/CouponsDetailActivity")
class CouponsDetailActivity : BaseActivity() {

    /**
     * Filled by the injector from the "model" extra; while it is null, setUI sets up only the top
     * bar.
     */
    @JvmField
    @Autowired(name = CouponsDetailActivity.KEY_MODEL)
    var mBean: CouponsListModel.DiscountListBean? = null
    @JvmField
    @Autowired(name = CouponsDetailActivity.KEY_TITLE_NAME)
    var titleName: String? = null
    /**
     * Stays 1 when the launch intent has no "type" extra. Value 1 enables the QR code section, and
     * 2 enables the scan state and the use button.
     */
    @JvmField
    @Autowired(name = CouponsDetailActivity.KEY_TYPE)
    var type = 1

    override fun getActivityTitle(): String {
        return "优惠券详情"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupons_detail)
        // Injection has to run before setUI reads mBean, titleName and type.
        ARouter.getInstance().inject(this)
        mLoadDialog = LoadingDialog(this)
        if (mBean == null) {
            // finish() does not return, so setUI still runs; it sets up the top bar and then stops
            // at its own null check.
            finish()
        }
        setUI()
    }

    private fun setUI() {
        topbar.setTitle(titleName)
        topbar.setBackListener { finish() }

        if (mBean == null) return
        // Each step can throw, for example on a null isCanUse or name. An exception ends only
        // its own step, so the later steps still render.
        try {
            val model = mBean
            GlideLoadUtil.loadPathCircleCrop(ivHead, model!!.merchantHeadImage)
            tvCouponsTitle.text = model.getContent()
            tvCouponsType2.text = model.discountType


            runStep { setLabel(model) }
            runStep { setEffectiveDate(model) }
            runStep { setCouponNumber(model) }
            runStep { setRemark(model) }
            runStep { setQRcodeView(model) }
            runStep { setCouponsScanState(model) }
            runStep { setUseState(model) }
            runStep { setUseCouponsBtn(model) }
            runStep { setUseUserInfo(model) }

        } catch (e: Exception) {

        }

    }

    /**
     * Inline, so the lambda body is placed here; any exception it throws is swallowed and the next
     * call in setUI goes ahead.
     */
    private inline fun runStep(step: () -> Unit) {
        try {
            step()
        } catch (e: Exception) {
        }
    }

    private fun setCouponsScanState(model: CouponsListModel.DiscountListBean) {
        // In type 2, a used or expired status wins over isCanUse; otherwise the model's scan
        // message shows only when the coupon cannot be used. This method only makes the view
        // visible, it does not hide it.
        if (type != 2) return
        if (model.type == TYPE_USED || model.type == TYPE_EXPIRED) {
            when (model.type) {
                TYPE_USED -> tvCouponsScanState.text = "该优惠券已使用"
                TYPE_EXPIRED -> tvCouponsScanState.text = "该优惠券已过期"
            }
            tvCouponsScanState.visibility = View.VISIBLE
        } else if (type == 2 && !model.isCanUse!!) {
            tvCouponsScanState.text = model.scanMsg
            tvCouponsScanState.visibility = View.VISIBLE
        }
    }

    private fun setLabel(model: CouponsListModel.DiscountListBean) {
        if (TextUtils.isEmpty(model.label)) {
            viewLabels.visibility = View.GONE
            return
        }
        // All three are hidden first so that a list shorter than three leaves no stale label.
        tvLabel1.visibility = View.GONE
        tvLabel2.visibility = View.GONE
        tvLabel3.visibility = View.GONE
        if (!viewLabels.isShown) {
            viewLabels.visibility = View.VISIBLE
        }
        // Labels past the third have no matching branch and are dropped; for "a,b" the loop shows
        // tvLabel1 "a" and tvLabel2 "b" and leaves tvLabel3 hidden.
        val labels = model.label.split(",")

        var i = 0
        val len = labels.size
        while (i < len) {
            when (i) {
                LABEL_INDEX_0 -> {
                    tvLabel1.text = labels[0]
                    tvLabel1.visibility = View.VISIBLE
                }
                LABEL_INDEX_1 -> {
                    tvLabel2.text = labels[1]
                    tvLabel2.visibility = View.VISIBLE
                }
                LABEL_INDEX_2 -> {
                    tvLabel3.text = labels[2]
                    tvLabel3.visibility = View.VISIBLE
                }
            }
            i++
        }
    }

    private fun setEffectiveDate(model: CouponsListModel.DiscountListBean) {
        try {
            // Hyphens inside each date become dots, so the one hyphen joining the two dates reads
            // as the range separator. If either date string is null, the !! throws and the catch
            // writes the strings unchanged.
            tvCouponsTime.text = "有效期：" + model.getCreateTimeStr()!!.replace("-", ".") + "-" + model.getExpireTimeStr()!!.replace("-", ".")
        } catch (e: Exception) {
            tvCouponsTime.text = "有效期：" + model.getCreateTimeStr() + "-" + model.getExpireTimeStr()
        }

    }

    private fun setCouponNumber(model: CouponsListModel.DiscountListBean) {
        // A name containing 折 is read as a rate, so "8.5折" shows 8.5 with tvZhe. Any other name is
        // read as an amount, so "¥20" shows 20 with tvUnit.
        if (model.getName()!!.contains("折")) {
            tvCouponsNumber.text = model.getName()!!.replace("折", "")
            tvUnit.visibility = View.GONE
            tvZhe.visibility = View.VISIBLE
        } else {
            tvCouponsNumber.text = model.getName()!!.replace("¥", "")
            tvUnit.visibility = View.VISIBLE
            tvZhe.visibility = View.GONE
        }

    }

    private fun setRemark(model: CouponsListModel.DiscountListBean) {
        if (TextUtils.isEmpty(model.remark)) {
            viewRemark.visibility = View.GONE
            return
        }
        viewRemark.visibility = View.VISIBLE
        tvRemark.text = model.remark
    }

    private fun setQRcodeView(model: CouponsListModel.DiscountListBean) {
        // Shown only for a usable coupon in type 1. A null isCanUse throws here, and runStep skips
        // the section, which keeps its layout state.
        if (!model.isCanUse!! || type != 1) {
            viewQRcode.visibility = View.GONE
            return
        }
        val url = "http://www.qrhost.example/c/" + model.qrCodeInfo
        val bitmap: Bitmap
        try {
            bitmap = QRCodeEncoder.syncEncodeQRCode(url, UIUtils.dip2px(this, 150f),
                    Color.parseColor("#000000"))
            ivQRcode.setImageBitmap(bitmap)
            ivQRcode.setOnClickListener { v ->
                if (mQRCodePaht == null) {
                    val mBitmap = QRCodeEncoder.syncEncodeQRCode("http://www.qrhost.example/c/" + model.qrCodeInfo,
                            UIUtils.dip2px(this, 150f),
                            Color.parseColor("#000000"))
                    mQRCodePaht = ImgSaveUtils.saveImageToCache(mBitmap)
                }
                GlideLoadUtil.showTopImgSingle(v, mQRCodePaht)
            }
        } catch (e: Exception) {
        }

    }

    private fun setUseState(model: CouponsListModel.DiscountListBean) {
        // Types 1 and 4 are the usable codes. Every other code is greyed out and read as used only
        // when it equals TYPE_USED, so an unknown code shows the expired text.
        when (model.type) {
            TYPE_CAN_USE_1 -> tvUseState.text = "进店使用"
            TYPE_CAN_USE_2 -> tvUseState.text = "进店使用（使用日期）"
            else -> {
                tvUseState.setTextColor(Color.parseColor("#CACBCC"))
                tvUseState.text = if (model.type == TYPE_USED) model.useTimeStr + " 已使用" else "已过期"
            }
        }
    }

    private fun setUseCouponsBtn(model: CouponsListModel.DiscountListBean) {
        // In type 2, a null isCanUse throws before either branch runs, so the section keeps its
        // layout visibility.
        if (type == 2 && model.isCanUse!!) {
            viewUseCoupons.visibility = View.VISIBLE
            btnUseCoupons.setOnClickListener { useDiscount() }
        } else viewUseCoupons.visibility = View.GONE
    }

    var mLoadDialog: LoadingDialog? = null

    private fun setUseUserInfo(model: CouponsListModel.DiscountListBean) {
        // When there is no user, the section keeps its layout state; this method only shows and
        // fills it.
        if (model.userVo != null) {
            viewPayUse.visibility = View.VISIBLE
            GlideLoadUtil.loadPathCircleCrop(ivPayUserHead, model.userVo?.headImage)
            tvPayUserName.text = model.userVo?.username
            tvPayUserID.text = "ID：" + model.userVo?.userId
        }
    }

    private fun useDiscount() {
        // The loading dialog is dismissed in each of onNext, onError and onComplete, so it closes
        // however the request ends.
        mLoadDialog?.show()
        val paramModel = DiscountScanParamModel()
        paramModel.qrCodeInfo = mBean?.getQrCodeInfo()
        ServiceApi.basePostRequest("pay/discount/use", paramModel,
                DiscountUseModel::class.java)
                .subscribe(object : HttpObserver<Resource<DiscountUseModel>>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mLoadDialog?.dismiss()
                        MaterialDialog.Builder(this@CouponsDetailActivity)
                                .content("网络开小差了，优惠失败，请重试")
                                .positiveText("确定")
                                .show()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mLoadDialog?.dismiss()
                    }

                    override fun onNext(baseModel: Resource<DiscountUseModel>) {
                        super.onNext(baseModel)
                        // A non-success status shows no dialog and only closes the loading dialog.
                        if (baseModel.status == Resource.Status.SUCCESS) {
                            try {
                                // The updates run in order, and a missing field throws into the
                                // catch. Later fields and re-renders are then skipped, yet the
                                // success dialog still appears.
                                mBean?.let { it.useTimeStr = baseModel.data?.discountVO?.getUseTimeStr() }
                                mBean?.let { it.type = baseModel.data?.discountVO?.getType() ?: throw NullPointerException() }
                                mBean?.let { it.isCanUse = baseModel.data?.discountVO?.isCanUse ?: throw NullPointerException() }
                                // Redraws the use state, use button and scan state from the
                                // updated fields; the QR section is not redrawn.
                                setUseState(mBean ?: throw NullPointerException())
                                setUseCouponsBtn(mBean ?: throw NullPointerException())
                                setCouponsScanState(mBean ?: throw NullPointerException())
                            } catch (e: Exception) {
                            }

                            MaterialDialog.Builder(this@CouponsDetailActivity)
                                    .content("优惠成功!")
                                    .positiveText("确定")
                                    .show()
                        }
                        mLoadDialog?.dismiss()
                    }
                })
    }

    /**
     * File path of the enlarged QR image, set on the first tap in setQRcodeView.
     */
    var mQRCodePaht: String? = null

    companion object {

        const val KEY_MODEL = "model"
        const val KEY_TITLE_NAME = "title_name"
        const val KEY_TYPE = "type"

        /**
         * Values of the model's type field: 1 and 4 both mean usable, 2 means used and 3 means
         * expired.
         */
        const val TYPE_CAN_USE_1 = 1
        const val TYPE_CAN_USE_2 = 4
        const val TYPE_USED = 2
        const val TYPE_EXPIRED = 3

        /**
         * These match the positions in setLabel's when, which caps the labels at three.
         */
        const val LABEL_INDEX_0 = 0
        const val LABEL_INDEX_1 = 1
        const val LABEL_INDEX_2 = 2
    }

}
