/*
 * Binds Dz2Fragment's ad container and wires its two buttons to onClick through debouncing
 * listeners. The button views are kept here so that unbind can detach those listeners again.
 * flFeed is stored in the fragment, while the buttons are referenced only by this binding.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cuvb.gouh.cvilkmj.R;

public class Dz2Fragment_ViewBinding implements Unbinder {
    private View qib1View;
    private View qib2View;

    @UiThread
    public Dz2Fragment_ViewBinding(final Dz2Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field \'flFeed\'", FrameLayout.class);
        qib1View = Utils.findRequiredView(source, R.id.qib1, "method \'onClick\'");
        // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap triggers onClick once.
        qib1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        qib2View = Utils.findRequiredView(source, R.id.qib2, "method \'onClick\'");
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listeners drops their references to the fragment, and nulling the fields
        // releases the views.
        qib1View.setOnClickListener(null);
        qib1View = null;
        qib2View.setOnClickListener(null);
        qib2View = null;
    }
}
