/*
 * Callbacks across a rewarded ad's request, loading, showing, revenue, clicks, closing, play
 * failures and reward checks, with separate calls for the again cases.
 */
package com.qq.ads.rewarded;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

/**
 * What RvInstance reports; flag is the instance's flag.
 */
public interface RvManagerListener {

    /**
     * The first two callbacks carry no flag, unlike every other callback.
     */
    void onRewardVideoTrigger();

    void onRewardVideoRequest();

    void onRewardVideoLoaded(String flag);

    void onRewardVideoLoadedFailed(String flag, int code, String message);

    void onRewardVideoShow(String flag, MediationAdEcpmInfo ecpmInfo);

    void onAdLtvRevenue(String flag, String adType, MediationAdEcpmInfo ecpmInfo);

    void onRewardVideoClick(String flag);

    void onRewardVideoClose(String flag);

    void onRewardVideoPlayFailed(String flag, String msg);

    void onRewardVideoPlayFailedAgain(String flag, String msg);

    /**
     * extraInfo holds the details that RvManager reads for its verify message.
     */
    void onRewardVideoAdVerify(String flag, boolean isRewardValid, MediationAdEcpmInfo ecpmInfo, String openId, Bundle extraInfo);

    void onRewardVideoAdPlayAgainVerify(String flag, boolean isRewardValid, MediationAdEcpmInfo ecpmInfo, String openId, Bundle extraInfo);
}
