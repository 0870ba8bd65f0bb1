package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Context;
import android.content.Intent;

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;

import cuvb.gouh.cvilkmj.R;

public class SearchActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    public static void start(Context context, int code) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("code", code));
    }

    public static void startWithKeyword(Context context, String keyword, int code) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("code", code).putExtra("keyword", keyword));
    }
}
