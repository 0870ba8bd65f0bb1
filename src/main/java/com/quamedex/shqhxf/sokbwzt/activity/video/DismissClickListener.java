/*
 * Gives dialog actions a shared listener that just closes the dialog whose button was clicked, so
 * builders can pass the one instance.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissClickListener implements QMUIDialogAction.ActionListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
