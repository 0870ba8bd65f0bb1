// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/fragment_photo.xml that `import kotlinx.android.synthetic.main.fragment_photo.*` gives.
package kotlinx.android.synthetic.main.fragment_photo

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cuvb.gouh.cvilkmj.R

val Fragment.photo_fm_fl_ad: FrameLayout get() = view!!.findViewById(R.id.photo_fm_fl_ad)
val Fragment.recycler_home: RecyclerView get() = view!!.findViewById(R.id.recycler_home)
