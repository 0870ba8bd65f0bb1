// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/activity_inverted.xml that `import kotlinx.android.synthetic.main.activity_inverted.*` gives.
package kotlinx.android.synthetic.main.activity_inverted

import android.app.Activity
import android.widget.CheckBox
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.video_view: VideoView get() = findViewById(R.id.video_view)
val Activity.cb_inverted_audio: CheckBox get() = findViewById(R.id.cb_inverted_audio)
val Activity.cb_inverted_video: CheckBox get() = findViewById(R.id.cb_inverted_video)
