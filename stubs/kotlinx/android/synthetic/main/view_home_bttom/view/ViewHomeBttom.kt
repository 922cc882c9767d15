// Kotlin Android Extensions output for layout view_home_bttom (written by hand): one view property per id.
package kotlinx.android.synthetic.main.view_home_bttom.view

import android.view.View
import com.callarix.keji.R
import com.callarix.keji.weight.HomeBottomItemView

val View.bottomQuestion: HomeBottomItemView get() = findViewById<HomeBottomItemView>(R.id.bottomQuestion)!!
val View.bottomStory: HomeBottomItemView get() = findViewById<HomeBottomItemView>(R.id.bottomStory)!!
val View.bottomChat: HomeBottomItemView get() = findViewById<HomeBottomItemView>(R.id.bottomChat)!!
val View.bottomMy: HomeBottomItemView get() = findViewById<HomeBottomItemView>(R.id.bottomMy)!!
val View.viewRelease: View get() = findViewById<View>(R.id.viewRelease)!!
