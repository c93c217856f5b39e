/*
 * Screen width and height in pixels, from the context's display metrics.
 */
package com.qq.tools;

import android.content.Context;

public class DensityUtil {

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
