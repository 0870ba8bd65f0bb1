// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/activity_fun_mirror.xml that `import kotlinx.android.synthetic.main.activity_fun_mirror.*` gives.
package kotlinx.android.synthetic.main.activity_fun_mirror

import android.app.Activity
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.fl_container: FrameLayout get() = findViewById(R.id.fl_container)
val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
val Activity.texture_view: TextureView get() = findViewById(R.id.texture_view)
val Activity.ib_mirror: ImageView get() = findViewById(R.id.ib_mirror)
