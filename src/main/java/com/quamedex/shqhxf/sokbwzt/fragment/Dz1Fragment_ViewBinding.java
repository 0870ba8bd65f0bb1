/*
 * Looks up each of Dz1Fragment's four bound views by id under source and stores it, cast to its
 * declared class, in the matching fragment field; a missing view fails with the quoted field name
 * in the message. No listeners are set, so unbind has nothing to undo.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import cuvb.gouh.cvilkmj.R;

public class Dz1Fragment_ViewBinding implements Unbinder {

    @UiThread
    public Dz1Fragment_ViewBinding(final Dz1Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field \'flFeed\'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field \'rv\'", RecyclerView.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field \'qibAdd\'", QMUIAlphaImageButton.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field \'qib1\'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
