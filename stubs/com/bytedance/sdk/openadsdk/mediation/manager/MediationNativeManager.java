/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {

    private final MediationAdEcpmInfo mEcpmInfo;

    public MediationNativeManager(MediationAdEcpmInfo ecpmInfo) {
        mEcpmInfo = ecpmInfo;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return mEcpmInfo;
    }
}
