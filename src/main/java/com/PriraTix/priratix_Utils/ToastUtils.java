/*
 * Shows a short toast with the given text through one static helper that keeps no state.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastMessage(Context mContext, String msg) {

        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

}
