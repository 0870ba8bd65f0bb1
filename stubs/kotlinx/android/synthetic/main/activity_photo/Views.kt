// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/activity_photo.xml that `import kotlinx.android.synthetic.main.activity_photo.*` gives.
package kotlinx.android.synthetic.main.activity_photo

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R

val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.recycler_home: RecyclerView get() = findViewById(R.id.recycler_home)
