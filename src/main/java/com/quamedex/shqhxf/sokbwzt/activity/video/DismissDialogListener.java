package com.quamedex.shqhxf.sokbwzt.activity.video;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Shared stateless listener; any action dismisses the dialog, whatever its index.
 */
final class DismissDialogListener implements b.b_2 {

    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
