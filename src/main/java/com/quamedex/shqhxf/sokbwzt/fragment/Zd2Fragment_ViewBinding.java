/*
 * Assigns Zd2Fragment's three shortcut images, its two lists and the feed container from views
 * found by id under a root view; unbind leaves them assigned.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cuvb.gouh.cvilkmj.R;

public class Zd2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Zd2Fragment_ViewBinding(Zd2Fragment target, View source) {
    // Each lookup throws if the id is missing or the view is not the requested class, and the
    // message names the field.
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", RecyclerView.class);
    target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
