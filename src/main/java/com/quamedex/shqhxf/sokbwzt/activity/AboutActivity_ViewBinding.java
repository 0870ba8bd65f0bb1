/*
 * Connects AboutActivity's annotated fields and its onClick handler to views in an inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source and assigns
 * topBar, version and tv. It also attaches a debouncing listener that forwards to target.onClick
 * on tv, qib_user, qib_private and tv_icp, keeping those four views in fields so unbind can detach
 * them.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view object is also stored in
   * target.tv.
   */
  private View viewTv;

  private View viewQibUser;

  private View viewQibPrivate;

  private View viewTvIcp;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // tv is both a bound field and a click source, so it is looked up once as a plain View, cast
    // to TextView for the field, and reused for the listener. The description string is what the
    // lookup reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_user, "method 'onClick'");
    viewQibUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_private, "method 'onClick'");
    viewQibPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icp, "method 'onClick'");
    viewTvIcp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.version = null;
    target.tv = null;

    viewTv.setOnClickListener(null);
    viewTv = null;
    viewQibUser.setOnClickListener(null);
    viewQibUser = null;
    viewQibPrivate.setOnClickListener(null);
    viewQibPrivate = null;
    viewTvIcp.setOnClickListener(null);
    viewTvIcp = null;
  }
}
