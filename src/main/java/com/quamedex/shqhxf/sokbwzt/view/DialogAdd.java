/*
 * Wraps a QMUI edit-text dialog with a cancel and a confirm action. The confirm action trims the
 * input, then either shows a toast or dismisses the dialog and hands the name to the listener set
 * through setImgListener.
 */
package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Asks for a name; the listener gets it when the user confirms a non-empty one.
 */
public class DialogAdd {

    public interface ImgListener {
        void onClick(String name);
    }

    private final QMUIDialog.EditTextDialogBuilder builder;
    private ImgListener listener;

    public DialogAdd(Context context) {
        builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("新建").setPlaceholder("请输入名称");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> {
            EditText editText = builder.getEditText();
            String name = editText.getText().toString().trim();
            // Empty or all-space input leaves the dialog open so the user can type again.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The listener is optional; without one, the name is dropped after the dialog is
            // dismissed.
            if (listener != null) listener.onClick(name);
        });
    }

    public DialogAdd setImgListener(ImgListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        builder.show();
    }
}
