/*
 * Wires a VidFragment's view fields to views found by id under a root view: the constructor
 * assigns two RecyclerViews, an ImageView and a FrameLayout, and unbind changes nothing.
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

public class VidFragment_ViewBinding implements Unbinder {
  @UiThread
  public VidFragment_ViewBinding(VidFragment target, View source) {
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.videoWork = Utils.findRequiredViewAsType(source, R.id.video_work, "field 'videoWork'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
