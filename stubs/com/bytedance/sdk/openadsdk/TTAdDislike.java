/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
