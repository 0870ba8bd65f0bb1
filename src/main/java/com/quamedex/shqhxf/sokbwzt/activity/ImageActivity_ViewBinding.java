/*
 * Binds ImageActivity's rv1 and topBar fields to the views with those ids inside the given source
 * view, and Butter Knife throws if either view is missing or has the wrong type.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

/**
 * 图片列表更多页面的butterknife viewBinding
 */
public class ImageActivity_ViewBinding implements Unbinder {


    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * This does nothing, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
