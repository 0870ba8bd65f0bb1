// Stand-in for the kotlin-android-extensions compiler plugin, which is gone from Kotlin: the view
// properties of res/layout/activity_ps_filter.xml that `import kotlinx.android.synthetic.main.activity_ps_filter.*` gives.
package kotlinx.android.synthetic.main.activity_ps_filter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.widget.MagicImageView
import cuvb.gouh.cvilkmj.R

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.recycler_filter: RecyclerView get() = findViewById(R.id.recycler_filter)
val Activity.bannerView: FrameLayout get() = findViewById(R.id.bannerView)
val Activity.bannerView2: FrameLayout get() = findViewById(R.id.bannerView2)
val Activity.fl_picture: FrameLayout get() = findViewById(R.id.fl_picture)
val Activity.image_original: ImageView get() = findViewById(R.id.image_original)
val Activity.magic_image: MagicImageView get() = findViewById(R.id.magic_image)
