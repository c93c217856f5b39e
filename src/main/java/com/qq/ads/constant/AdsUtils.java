/*
 * Reads application meta-data from the manifest as text.
 */
package com.qq.ads.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AdsUtils {

    /**
     * The application meta-data value under key, as a String; "" when it is absent.
     */
    public static String readValueFromManifestInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Any stored type becomes text through String.valueOf: an int 5 reads as "5". A
            // missing key or absent meta-data gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown own package also gives "" rather than failing.
            return "";
        }
    }
}
