package com.quamedex.shqhxf.sokbwzt.ad;

/**
 * Ad switches.
 */
public class AdConfig {
    /**
     * When true, export buttons skip the ad step.
     */
    public static boolean skipAd = false;
}
