package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A horizontal wheel of text items.
 */
public class WheelView extends View {

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
    }

    public void selectIndex(int index) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
    }
}
