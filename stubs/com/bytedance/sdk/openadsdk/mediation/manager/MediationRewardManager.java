/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Ready from the load until the ad is shown.
 */
public class MediationRewardManager extends MediationNativeManager {

    private boolean mReady = true;

    public MediationRewardManager(MediationAdEcpmInfo ecpmInfo) {
        super(ecpmInfo);
    }

    public boolean isReady() {
        return mReady;
    }

    public void onShown() {
        mReady = false;
    }
}
