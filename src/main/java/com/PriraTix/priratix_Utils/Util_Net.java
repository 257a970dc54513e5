package com.PriraTix.priratix_Utils;

import android.content.Context;

/**
 * Network check; the work is Sundry.isOpenNetwork.
 */
public class Util_Net {

    public static boolean isNetworkConnected(Context context) {
        return Sundry.isOpenNetwork(context);
    }
}
