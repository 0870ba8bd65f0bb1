package com.quamedex.shqhxf.sokbwzt.activity.video

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * Shared stateless handler that only closes the dialog and does nothing else.
 */
internal object DismissClickListener : b.b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
