/*
 * Keeps one shared rewarded-video manager. init builds the instance from the manifest placement
 * key, registers this class as its listener and starts loading. hasRv and showRv go through that
 * instance and do nothing before init. Every callback ends in onState, which sends the state name
 * to Unity and the state with a message to the host listener.
 */
package com.qq.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.qq.ads.AdsCallbackCenter;
import com.qq.ads.AdsManager;
import com.qq.ads.constant.AdsUtils;

/**
 * Owns the rewarded-video instance and turns each of its callbacks into a REWARD_* state for the
 * AdsStateChangeListener and the Unity game.
 */
public class RvManager implements RvManagerListener {

    /**
     * Null until init; each init replaces it.
     */
    private RvInstance mRvInstance;

    private AdsManager.AdsStateChangeListener mAdsStateChangeListener;

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, without
     * explicit locking.
     */
    private static final class OmHolder {
        private static final RvManager INSTANCE = new RvManager();
    }

    public static RvManager getInstance() {
        return RvManager.OmHolder.INSTANCE;
    }

    public void init(Activity activity, String openId, AdsManager.AdsStateChangeListener adsListener) {
        mAdsStateChangeListener = adsListener;
        // The placement id is the "tt_reward_id" meta-data, or "" when that is absent. The volume
        // is sampled once here, so later changes do not reach this instance.
        mRvInstance = new RvInstance(AdsUtils.readValueFromManifestInt(activity, "tt_reward_id"), true, openId, musicVolume(activity));
        // The instance hands this flag back in each flagged callback.
        mRvInstance.setFlag("reward");
        // Registered before loading so that no load callback is missed.
        mRvInstance.setRvManagerListener(this);
        mRvInstance.loadRv(activity);
    }

    public boolean hasRv(Activity activity) {
        return mRvInstance != null && mRvInstance.hasRv(activity);
    }

    public void showRv(Activity activity) {
        if (mRvInstance != null) {
            mRvInstance.showRV(activity);
        }
    }

    /**
     * 媒体音量，0到1
     */
    private float musicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The cast makes this a float division: volume 6 of 15 gives 0.4, where int division would
        // give 0. A maximum of 0 gives NaN, not an exception.
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Unity learns only the state, and learns it first; the host listener, if set, gets both state
     * and message.
     */
    private void onState(String state, String msg) {
        AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), state);
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange(state, msg);
        }
    }

    private String verifyMessage(boolean isRewardValid, Bundle extraInfo) {
        RewardBundleModel model = new RewardBundleModel(extraInfo);
        // Joins the verify result and the bundle's transaction and server fields into one line.
        return "isRewardValid = " + isRewardValid + " transId = " + model.getTransId() + " reason = " + model.getReason()
                + " errorCode = " + model.getServerErrorCode() + " errorMsg = " + model.getServerErrorMsg();
    }

    @Override
    public void onRewardVideoTrigger() {
        onState("REWARD_TRIGGER", "");
    }

    @Override
    public void onRewardVideoRequest() {
        onState("REWARD_REQUEST", "");
    }

    @Override
    public void onRewardVideoLoaded(String flag) {
        onState("REWARD_LOADED", "");
    }

    @Override
    public void onRewardVideoLoadedFailed(String flag, int code, String message) {
        // Code 20001 with message timeout becomes "code =20001 msg =timeout".
        onState("REWARD_FAILED", "code =" + code + " msg =" + message);
    }

    @Override
    public void onRewardVideoShow(String flag, MediationAdEcpmInfo ecpmInfo) {
        onState("REWARD_OPEN", "");
    }

    @Override
    public void onAdLtvRevenue(String flag, String adType, MediationAdEcpmInfo ecpmInfo) {
        // This is the only state whose message is the eCPM from ecpmInfo.
        onState("REWARD_REVENUE", ecpmInfo.getEcpm());
    }

    @Override
    public void onRewardVideoClick(String flag) {
        onState("REWARD_CLICK", "");
    }

    @Override
    public void onRewardVideoClose(String flag) {
        onState("REWARD_CLOSE", "");
    }

    @Override
    public void onRewardVideoPlayFailed(String flag, String msg) {
        onState("REWARD_PLAY_ERROR", msg);
    }

    @Override
    public void onRewardVideoPlayFailedAgain(String flag, String msg) {
        onState("REWARD_PLAY_AGAIN_ERROR", msg);
    }

    @Override
    public void onRewardVideoAdVerify(String flag, boolean isRewardValid, MediationAdEcpmInfo ecpmInfo, String openId, Bundle extraInfo) {
        onState("REWARD_VERIFY", verifyMessage(isRewardValid, extraInfo));
    }

    @Override
    public void onRewardVideoAdPlayAgainVerify(String flag, boolean isRewardValid, MediationAdEcpmInfo ecpmInfo, String openId, Bundle extraInfo) {
        // Same message as a first verify; only the state name differs.
        onState("REWARD_PLAY_AGAIN_VERIFY", verifyMessage(isRewardValid, extraInfo));
    }
}
