/*
 * Shows the picture named by the Picture extra, with a horizontal row of tool icons under it.
 * Tapping an icon calls the matching tool's start with the same path, so each tool decodes the
 * file itself. This screen decodes the picture only to display it.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.shqhxf.sokbwzt.adapter.PsAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * The picture and a row of tools; a tool opens its screen on the same picture.
 */
class PsActivity : PsBaseActivity() {

    /**
     * Each pair is an icon for the row and the tool's start function; the row shows the icons in
     * this order, and a tap uses the clicked position to index back into this list.
     */
    private val tools = listOf(
        R.mipmap.ta1_6 to PsCropActivity.Companion::start,
        R.mipmap.ps_rotate to PsRotateActivity.Companion::start,
        R.mipmap.ps_adjust to PsAdjustActivity.Companion::start,
        R.mipmap.ta1_5 to PsFilterActivity.Companion::start,
        R.mipmap.ps_graffiti to PsGraffitiActivity.Companion::start,
        R.mipmap.ps_mosaic to PsMosaicActivity.Companion::start,
        R.mipmap.ps_text to PsTxtActivity.Companion::start,
        R.mipmap.ta1_7 to PsStickerActivity.Companion::start,
        R.mipmap.ta1_4 to PsLightActivity.Companion::start,
        R.mipmap.ps_vignette to PsVignetteActivity.Companion::start
    )

    override fun getLayoutId(): Int = R.layout.activity_ps

    override fun initViews() {
        if (isPictureEmpty()) return
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("编辑")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val image = findViewById<ImageView>(R.id.image)
        // A picture that cannot be decoded only shows a tip; the tools still open with its path.
        loadPicture({ image.setImageBitmap(it) }, { showTip(topBar, "图片错误") })

        val psAdapter = PsAdapter(tools.map { it.first })
        psAdapter.setOnItemClickListener { _, _, position -> tools[position].second(this, picture!!) }
        val recycler = findViewById<RecyclerView>(R.id.recycler_tool)
        recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler.adapter = psAdapter
        psAdapter.initInterval(10)
    }

    companion object {
        fun start(context: Context?, picture: String) {
            // The extra key must match the one PsBaseActivity reads.
            context?.startActivity<PsActivity>("Picture" to picture)
        }
    }
}
