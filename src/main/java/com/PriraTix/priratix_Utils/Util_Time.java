package com.PriraTix.priratix_Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current date and time as display text.
 */
public class Util_Time {

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
