/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
