/*
 * Formats the current time with a new SimpleDateFormat on each call, in the CHINA locale and the
 * default time zone.
 */
package com.quamedex.shqhxf.sokbwzt.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Now, as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
