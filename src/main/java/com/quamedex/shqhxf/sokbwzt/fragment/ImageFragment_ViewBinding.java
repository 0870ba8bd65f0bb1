/*
 * Binder that looks up nine required views and assigns them to ImageFragment's fields. It attaches
 * no listeners, because the fragment wires its own in initView. It must run after the layout is
 * inflated and on the UI thread. A missing id or a wrong type fails here instead of later in the
 * fragment.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.shqhxf.sokbwzt.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import cuvb.gouh.cvilkmj.R;

/**
 * Holds no state, because nothing is registered that would have to be undone.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    // Each lookup throws if the view is absent or has a different class, naming the field in the
    // message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    target.rcf = Utils.findRequiredViewAsType(source, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.videomake = Utils.findRequiredViewAsType(source, R.id.videomake, "field 'videomake'", ImageView.class);
    target.paint = Utils.findRequiredViewAsType(source, R.id.paint, "field 'paint'", ImageView.class);
  }

  /**
   * There is nothing to release, so it is safe to call more than once.
   */
  @Override
  public void unbind() {
    // No listeners or views are held by this binding.
  }
}
