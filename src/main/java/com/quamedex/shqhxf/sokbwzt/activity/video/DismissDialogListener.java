/*
 * Dialog action listener that only dismisses its own dialog; one shared instance serves every
 * dialog that uses it.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {

    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
