/*
 * Assigns ZixunFragment's feed container, image, list and headline views from a root view by id;
 * unbind leaves them assigned.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cuvb.gouh.cvilkmj.R;

public class ZixunFragment_ViewBinding implements Unbinder {
  @UiThread
  public ZixunFragment_ViewBinding(ZixunFragment target, View source) {
    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
