/*
 * Connects Ta1Fragment to its layout. flFeed, qib3 and qib4 are stored in fragment fields. qib1,
 * qib2 and qib5 to qib10 each get a debouncing listener that calls fragment.onClick with the
 * tapped view. qib3 and qib4 get no listener here because initView attaches their listeners
 * itself. This constructor therefore has to run before initView, or those calls would meet null
 * fields.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cuvb.gouh.cvilkmj.R;

public class Ta1Fragment_ViewBinding implements Unbinder {
  private View qib1View;
  private View qib2View;
  private View qib5View;
  private View qib6View;
  private View qib7View;
  private View qib8View;
  private View qib9View;
  private View qib10View;

  @UiThread
  public Ta1Fragment_ViewBinding(final Ta1Fragment fragment, View source) {
    // Typed lookups throw an exception carrying the quoted description when an id is missing from
    // the layout or the view has another class. A layout mismatch therefore shows up at bind time.
    fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    fragment.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
    fragment.qib4 = Utils.findRequiredViewAsType(source, R.id.qib4, "field 'qib4'", ImageView.class);
    View view;
    // The eight click views are held only as plain View references. onClick maps them by id to
    // request codes 1 to 8, with qib1 giving 1 and qib10 giving 8.
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    qib1View = view;
    // A tap that arrives before the main thread runs the re-enable message from the last accepted
    // tap is dropped. So a quick double tap sets the code and calls showAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    qib2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib5, "method 'onClick'");
    qib5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib6, "method 'onClick'");
    qib6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib7, "method 'onClick'");
    qib7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib8, "method 'onClick'");
    qib8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib9, "method 'onClick'");
    qib9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib10, "method 'onClick'");
    qib10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
