/*
 * Connects a MineFragment to its inflated layout. Four fields get their views by id: topBar,
 * qib_user_notice, clAdvice and etDes. Seven views get click listeners, and every one calls
 * fragment.viewClick with the tapped view, so viewClick has to tell the buttons apart by id. All
 * the work happens in one pass of the constructor over the source view. It therefore runs on the
 * UI thread, after the layout exists and before the fragment reads those fields.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private View userNoticeView;
  private View adviceView;
  private View privateView;
  private View userView;
  private View icpView;
  private View closeView;
  private View submitView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // qib_user_notice is the one view here that is both stored in a fragment field and given a
    // listener, so it is looked up once and then cast. A missing id, or a view that is not an
    // ImageView, fails with an exception that carries the quoted description.
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    fragment.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    userNoticeView = view;
    // DebouncingOnClickListener keeps one shared flag. Each accepted tap clears the flag, and a
    // message posted to the main thread sets it again. Two quick taps on any debounced views
    // therefore produce a single viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    // clAdvice and etDes get no listener in this class. Each gets only a typed lookup, which
    // throws if the id is absent or the view is of another class.
    fragment.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    fragment.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    // The remaining six views are looked up only to attach a listener. So they stay typed as View,
    // their description names just the method, and the local variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
    adviceView = view;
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
    view = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
    icpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'");
    submitView = view;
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
