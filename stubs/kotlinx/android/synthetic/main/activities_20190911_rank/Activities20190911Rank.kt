// Kotlin Android Extensions output for layout activities_20190911_rank (written by hand): one view property per id.
package kotlinx.android.synthetic.main.activities_20190911_rank

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.callarix.keji.R
import com.callarix.keji.widget.Topbar

val Activity.topbar: Topbar get() = findViewById<Topbar>(R.id.topbar)!!
val Activity.swipeLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!
val Activity.rvRankData: RecyclerView get() = findViewById<RecyclerView>(R.id.rvRankData)!!
val Activity.btnToApply: Button get() = findViewById<Button>(R.id.btnToApply)!!
