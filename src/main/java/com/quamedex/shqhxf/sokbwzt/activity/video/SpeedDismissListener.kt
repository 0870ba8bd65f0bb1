package com.quamedex.shqhxf.sokbwzt.activity.video

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * Stateless, so one instance serves every dialog. It closes the dialog whatever the button index.
 */
internal object SpeedDismissListener: b.b_2
{
    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
