package com.quamedex.shqhxf.sokbwzt.activity.video

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * A dialog action listener that only dismisses the dialog it was clicked in; one stateless shared
 * instance serves every dialog.
 */
internal object SpeedDismissListener: QMUIDialogAction.ActionListener
{
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
