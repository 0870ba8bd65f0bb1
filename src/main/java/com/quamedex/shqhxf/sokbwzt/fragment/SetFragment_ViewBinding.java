/*
 * Connects SetFragment to its layout: topBar is stored as a field, and five buttons each get a
 * debouncing listener that calls fragment.viewClick with the tapped view. The five are
 * qib_feedback, qib_about, qib_share, qib_ad_set and qib_private, and viewClick has a case for
 * exactly these ids. A new button therefore needs both a listener here and a case in viewClick.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class SetFragment_ViewBinding implements Unbinder {
  private View feedbackView;
  private View aboutView;
  private View shareView;
  private View adSetView;
  private View privateView;

  @UiThread
  public SetFragment_ViewBinding(final SetFragment fragment, View source) {
    // Typed lookup: throws with the quoted description if topBar is missing from the layout or is
    // not a QMUITopBarLayout.
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // Each click view is fetched as a plain View because the fragment keeps no field for it. The
    // fragment parameter is final so the anonymous listeners can capture it.
    view = Utils.findRequiredView(source, R.id.qib_feedback, "method 'viewClick'");
    feedbackView = view;
    // A second tap that reaches any debounced listener before the main thread runs its re-enable
    // message is dropped. So a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_share, "method 'viewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_ad_set, "method 'viewClick'");
    adSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
