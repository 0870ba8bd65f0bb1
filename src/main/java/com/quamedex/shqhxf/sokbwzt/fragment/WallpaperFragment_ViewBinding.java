/*
 * Fills WallpaperFragment's six bound view fields from a root view, looking each up by id and
 * checking it against its declared type; unbind leaves them set.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.shqhxf.sokbwzt.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import cuvb.gouh.cvilkmj.R;

public class WallpaperFragment_ViewBinding implements Unbinder {
  @UiThread
  public WallpaperFragment_ViewBinding(WallpaperFragment target, View source) {
    // Each call throws if the id is missing under source or the view is not of the given class,
    // with the quoted field name in the message; rcf must be a RecyclerCoverFlow.
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.checkList = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'checkList'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    target.rcf = Utils.findRequiredViewAsType(source, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
    target.qibMore = Utils.findRequiredViewAsType(source, R.id.qib_more, "field 'qibMore'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
