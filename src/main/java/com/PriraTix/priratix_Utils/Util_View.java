package com.PriraTix.priratix_Utils;

import android.content.Context;

/**
 * Screen density factor (px per dp), rounded to a whole number for int layout sizes.
 */
public class Util_View {

    public static int getScreenDensity(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density);
    }
}
