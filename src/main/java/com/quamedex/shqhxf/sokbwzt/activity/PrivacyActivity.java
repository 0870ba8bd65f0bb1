package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Context;
import android.content.Intent;

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;

import cuvb.gouh.cvilkmj.R;

public class PrivacyActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }
}
