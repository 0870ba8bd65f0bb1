package com.quamedex.shqhxf.sokbwzt.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quamedex.shqhxf.sokbwzt.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Screen base with the ad hooks. There is no ad service here: a "show an ad" call runs the
 * screen's after-ad hook at once, and banner containers stay empty.
 */
public abstract class AdActivity extends BaseActivity {

    protected Activity mActivity;
    protected Context mContext;
    protected Activity hostActivity;
    protected Context appContext;
    private QMUITipDialog loadingDialog;

    /**
     * The fields are set before BaseActivity runs initViews, which several screens override whole.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        mContext = this;
        hostActivity = this;
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        readIntentExtras();
        initView();
    }

    protected void readIntentExtras() {
    }

    protected void initView() {
    }

    /**
     * After-ad hook of showAd.
     */
    protected void postStart() {
    }

    /**
     * After-ad hook of showVideoAd.
     */
    protected void saveVideo() {
    }

    protected void showAd() {
        postStart();
    }

    protected void showVideoAd() {
        saveVideo();
    }

    /**
     * Banner containers stay empty: there is no ad service.
     */
    protected void showBanner(ViewGroup banner, ViewGroup banner2) {
    }

    protected void showTip(View view, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
    }
}
