/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    private final String mSlotId;

    public MediationAdEcpmInfo(String slotId) {
        mSlotId = slotId;
    }

    public String getSdkName() {
        return "standin";
    }

    public String getSlotId() {
        return mSlotId;
    }

    /**
     * In cents per thousand impressions.
     */
    public String getEcpm() {
        return "1250";
    }
}
