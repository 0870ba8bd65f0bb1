package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal cover flow.
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void set3DItem(boolean is3D) {
    }

    public void setLoop() {
    }

    public void setAlphaItem(boolean alphaItem) {
    }
}
