/*
 * Holds a custom logo's label, bitmap and click listener as public, mutable fields.
 */
package com.PriraTix.priratix.Share;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义的 Logo
 */

public class CustomerLogo {

    public String label;

    public View.OnClickListener listener;

    public Bitmap logo;

}
