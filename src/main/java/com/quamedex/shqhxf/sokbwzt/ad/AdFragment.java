package com.quamedex.shqhxf.sokbwzt.ad;

import android.widget.FrameLayout;
import android.widget.Toast;

import com.quamedex.shqhxf.sokbwzt.base.BaseFragment;

/**
 * Page base with the ad hooks. There is no ad service here: a "show an ad" call runs the page's
 * after-ad hook at once, and feed containers stay empty.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        onAdClosed();
    }

    protected void showInterstitialAd() {
        setListener();
    }

    protected void scheduleLazyLoad() {
        lazyLoad();
    }

    /**
     * After-ad hooks; a page overrides the one it uses.
     */
    protected void onAdClosed() {
        lazyLoad();
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    protected void setListener() {
    }

    /**
     * Feed containers stay empty: there is no ad service.
     */
    protected void showFeedAd(FrameLayout container) {
    }

    protected void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
