// Kotlin Android Extensions output for layout activities_20190911_school (written by hand): one view property per id.
package kotlinx.android.synthetic.main.activities_20190911_school

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import com.callarix.keji.R

val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.etSearchSchool: EditText get() = findViewById<EditText>(R.id.etSearchSchool)!!
val Activity.rvSchoolName: RecyclerView get() = findViewById<RecyclerView>(R.id.rvSchoolName)!!
