/*
 * Binds AlbumFragment's six views: each findRequiredViewAsType looks the id up under source, casts
 * the view to the given class and stores it in the fragment's package-private field. If a view is
 * missing, the call fails with the quoted field name in its message. unbind leaves every field as
 * it is.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import cuvb.gouh.cvilkmj.R;

public class AlbumFragment_ViewBinding implements Unbinder {

    @UiThread
    public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
        // The quoted string only feeds the error message; the id is what is looked up.
        target.rv = Utils.findRequiredViewAsType(source,R.id.rv, "field \'rv\'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source,R.id.fl_feed, "field \'flFeed\'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source,R.id.indicator, "field \'indicator\'", DrawableIndicator.class);
        target.qibAdd = Utils.findRequiredViewAsType(source,R.id.qib_add, "field \'qibAdd\'", QMUIAlphaImageButton.class);
        target.emptyIc = Utils.findRequiredViewAsType(source,R.id.empty_ic, "field \'emptyIc\'", ImageView.class);
    }

    /**
     * Nothing to release, since no listeners are set here.
     */
    @Override
    public void unbind() {
    }
}
