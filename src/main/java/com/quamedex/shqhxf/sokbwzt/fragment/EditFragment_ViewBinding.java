/*
 * ButterKnife-style binder that finds two required views and stores them in the fragment's fields.
 * It wires five buttons to the fragment's onClick through DebouncingOnClickListener, which ignores
 * further taps until the first has been handled. The constructor must run on the UI thread after
 * the layout is inflated. unbind detaches the five listeners and drops the held button references.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cuvb.gouh.cvilkmj.R;

public class EditFragment_ViewBinding implements Unbinder {
  /**
   * Button references are kept only so unbind can remove their listeners later.
   */
  private View qib1View;
  private View qib2View;
  private View qib3View;
  private View qib4View;
  private View qibAddView;

  @UiThread
  public EditFragment_ViewBinding(EditFragment target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // renamed view fails at bind time.
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    qib1View = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    qib1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button forwards the same View to onClick, which tells them apart by getId.
        target.onClick(v);
      }
    });
    qib2View = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    qib2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    qib3View = Utils.findRequiredView(source, R.id.qib3, "method 'onClick'");
    qib3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    qib4View = Utils.findRequiredView(source, R.id.qib4, "method 'onClick'");
    qib4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    qibAddView = Utils.findRequiredView(source, R.id.qib_add, "method 'onClick'");
    qibAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its reference is dropped, so the views no longer call back
    // into the fragment.
    qib1View.setOnClickListener(null);
    qib1View = null;
    qib2View.setOnClickListener(null);
    qib2View = null;
    qib3View.setOnClickListener(null);
    qib3View = null;
    qib4View.setOnClickListener(null);
    qib4View = null;
    qibAddView.setOnClickListener(null);
    qibAddView = null;
  }
}
