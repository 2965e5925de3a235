package com.lanvezo.xjclivetool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    /**
     * A new unique ID: the current time followed by a random part.
     */
    public static String createID() {
        // 17 time digits followed by 8 hex characters, 25 in all. The random part keeps apart IDs
        // made in the same millisecond.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Today as yyyyMMdd.
     */
    public static int getCurrentDateInt() {
        // An 8-digit yyyyMMdd value always stays below the int limit.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
