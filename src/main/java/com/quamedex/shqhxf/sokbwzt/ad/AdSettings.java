/*
 * Keeps the personalised-ads switch in a private preferences file that is opened again through
 * App's context on every read and write, so App's context must exist before either method runs.
 */
package com.quamedex.shqhxf.sokbwzt.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamedex.shqhxf.sokbwzt.App;

/**
 * The user's personalised-ads choice, kept across starts.
 */
public class AdSettings {
    private static final String KEY = "personalized_ad";

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedAdEnabled() {
        // Reads true until a value has been saved.
        return preferences().getBoolean(KEY, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        preferences().edit().putBoolean(KEY, enabled).apply();
    }
}
