// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/activity_fun_speed.xml that `import kotlinx.android.synthetic.main.activity_fun_speed.*` gives.
package kotlinx.android.synthetic.main.activity_fun_speed

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.shqhxf.sokbwzt.view.WheelView
import cuvb.gouh.cvilkmj.R

/**
 * Every access calls findViewById again, unlike the plugin, which caches the views it finds for
 * each Activity.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.fl_container: FrameLayout get() = findViewById(R.id.fl_container)
val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
val Activity.wheel_view_speed: WheelView get() = findViewById(R.id.wheel_view_speed)
val Activity.tv_time_change: TextView get() = findViewById(R.id.tv_time_change)
val Activity.tv_time_count: TextView get() = findViewById(R.id.tv_time_count)
val Activity.video_player: NiceVideoFilterPlayer get() = findViewById(R.id.video_player)
