// Kotlin Android Extensions output for layout activities_20190911_apply (written by hand): one view property per id.
package kotlinx.android.synthetic.main.activities_20190911_apply

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.callarix.keji.R
import com.callarix.keji.widget.Topbar

val Activity.rootView: View get() = findViewById<View>(R.id.rootView)!!
val Activity.topbar: Topbar get() = findViewById<Topbar>(R.id.topbar)!!
val Activity.ivHead: ImageView get() = findViewById<ImageView>(R.id.ivHead)!!
val Activity.tvUserName: TextView get() = findViewById<TextView>(R.id.tvUserName)!!
val Activity.tvUserID: TextView get() = findViewById<TextView>(R.id.tvUserID)!!
val Activity.etRealName: EditText get() = findViewById<EditText>(R.id.etRealName)!!
val Activity.tvSelectSchool: TextView get() = findViewById<TextView>(R.id.tvSelectSchool)!!
val Activity.btnSubmit: Button get() = findViewById<Button>(R.id.btnSubmit)!!
