/*
 * Converts one fixed timestamp text format to epoch milliseconds, reading the text in the device's
 * default time zone.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; a text that doesn't parse gives 0.
     */
    public static long getDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // 0 is also the epoch itself, so a caller comparing against the current time sees an
            // unparsable text as long past.
            return 0;
        }
    }
}
