/*
 * Binds FeedbackActivity's two edit fields, the image slot and the back image by id. Clicks on
 * qiv_choice and btnSubmit go to onViewClick through debouncing listeners that ignore rapid repeat
 * taps. The two clickable views are kept in fields so unbind can detach their listeners after
 * nulling the activity's fields, and a second unbind throws.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import cuvb.gouh.cvilkmj.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewQivChoice;

  private View viewBtnSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // qiv_choice is looked up once as a View and then cast, so the same object serves as the
    // qivChoice field and as the click source stored in viewQivChoice.
    view = Utils.findRequiredView(source, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
    target.qivChoice = Utils.castView(view, R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
    viewQivChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // qib_back gets no listener here; the activity sets its click handling itself in initViews.
    target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back, "field 'qibBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDes = null;
    target.editPhone = null;
    target.qivChoice = null;
    target.qibBack = null;

    viewQivChoice.setOnClickListener(null);
    viewQivChoice = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
