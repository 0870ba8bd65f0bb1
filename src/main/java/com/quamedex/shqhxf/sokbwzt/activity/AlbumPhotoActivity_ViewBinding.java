/*
 * Assigns AlbumPhotoActivity's topBar and rv from the inflated layout by id, failing with the
 * quoted field description if either is missing. unbind nulls both fields and throws if it is
 * called a second time. No click listeners are attached here, because the activity sets its own in
 * initViews.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {
  private AlbumPhotoActivity target;

  @UiThread
  public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rv = null;
  }
}
