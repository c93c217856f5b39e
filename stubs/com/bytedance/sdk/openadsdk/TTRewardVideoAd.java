/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.UUID;

/**
 * showRewardVideoAd plays the ad at once: shown, reward arrived, closed.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        interface Callback {
        }

        void getPlayAgainCondition(int count, Callback callback);
    }

    private final MediationRewardManager mMediationManager;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(String slotId) {
        mMediationManager = new MediationRewardManager(new MediationAdEcpmInfo(slotId));
    }

    public MediationRewardManager getMediationManager() {
        return mMediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
    }

    /**
     * Fires onAdShow, onRewardArrived and onAdClose before returning and opens no screen, while
     * the ByteDance SDK starts a full-screen player and reports these as the user watches.
     */
    public void showRewardVideoAd(Activity activity) {
        mMediationManager.onShown();
        mListener.onAdShow();
        Bundle extraInfo = new Bundle();
        extraInfo.putString("transId", UUID.randomUUID().toString());
        extraInfo.putString("errorMsg", "");
        mListener.onRewardArrived(true, 0, extraInfo);
        mListener.onAdClose();
    }
}
