// Kotlin Android Extensions output for layout activity_coupons_detail (written by hand): one view property per id.
package kotlinx.android.synthetic.main.activity_coupons_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.callarix.keji.R
import com.callarix.keji.widget.Topbar

val Activity.topbar: Topbar get() = findViewById<Topbar>(R.id.topbar)!!
val Activity.ivHead: ImageView get() = findViewById<ImageView>(R.id.ivHead)!!
val Activity.tvCouponsTitle: TextView get() = findViewById<TextView>(R.id.tvCouponsTitle)!!
val Activity.tvCouponsType2: TextView get() = findViewById<TextView>(R.id.tvCouponsType2)!!
val Activity.viewLabels: View get() = findViewById<View>(R.id.viewLabels)!!
val Activity.tvLabel1: TextView get() = findViewById<TextView>(R.id.tvLabel1)!!
val Activity.tvLabel2: TextView get() = findViewById<TextView>(R.id.tvLabel2)!!
val Activity.tvLabel3: TextView get() = findViewById<TextView>(R.id.tvLabel3)!!
val Activity.tvCouponsTime: TextView get() = findViewById<TextView>(R.id.tvCouponsTime)!!
val Activity.tvCouponsNumber: TextView get() = findViewById<TextView>(R.id.tvCouponsNumber)!!
val Activity.tvUnit: TextView get() = findViewById<TextView>(R.id.tvUnit)!!
val Activity.tvZhe: TextView get() = findViewById<TextView>(R.id.tvZhe)!!
val Activity.viewRemark: View get() = findViewById<View>(R.id.viewRemark)!!
val Activity.tvRemark: TextView get() = findViewById<TextView>(R.id.tvRemark)!!
val Activity.viewQRcode: View get() = findViewById<View>(R.id.viewQRcode)!!
val Activity.ivQRcode: ImageView get() = findViewById<ImageView>(R.id.ivQRcode)!!
val Activity.tvCouponsScanState: TextView get() = findViewById<TextView>(R.id.tvCouponsScanState)!!
val Activity.tvUseState: TextView get() = findViewById<TextView>(R.id.tvUseState)!!
val Activity.viewUseCoupons: View get() = findViewById<View>(R.id.viewUseCoupons)!!
val Activity.btnUseCoupons: Button get() = findViewById<Button>(R.id.btnUseCoupons)!!
val Activity.viewPayUse: View get() = findViewById<View>(R.id.viewPayUse)!!
val Activity.ivPayUserHead: ImageView get() = findViewById<ImageView>(R.id.ivPayUserHead)!!
val Activity.tvPayUserName: TextView get() = findViewById<TextView>(R.id.tvPayUserName)!!
val Activity.tvPayUserID: TextView get() = findViewById<TextView>(R.id.tvPayUserID)!!
