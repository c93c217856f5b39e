/*
 * Wraps one rewarded-video ad unit: it loads an ad through the ad SDK's mediation layer, caches
 * it, shows it and reports each stage to an RvManagerListener. loadRv is gated by mIsLoadRvAd,
 * which is cleared when a request starts. onRewardStatusClear restores it after a load error, a
 * close or a playback error, and those same paths retry through delayedLoadRv when auto-loading is
 * on, waiting longer as mLoadAdErrorCount grows. A successful cache installs the show and
 * play-again listeners, stores the ad in mRvAds and resets the counter; hasRv checks readiness and
 * may schedule a reload, while showRV plays the cached ad on the UI thread. setRvManagerListener
 * must be called before loadRv or showRV, since the listener is used without a null check.
 */
package com.qq.ads.rewarded;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.qq.ads.AdsManager;
import com.qq.tools.CommonUtils;
import com.qq.tools.Loggers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Rv instance.
 */
public class RvInstance {
    /**
     * Passed to every listener callback that takes a flag and used as the log tag; setFlag
     * replaces it.
     */
    private String mFlag = "123";
    /**
     * Held weakly so a pending delayed reload does not keep the activity alive; delayedLoadRv
     * reuses whichever activity loadRv or hasRv stored last.
     */
    private WeakReference<Activity> mRefAct;
    private RvManagerListener mListener;
    private String mRewardAdId;
    private String mOpenId;
    private boolean mIsAutoLoaded;
    /**
     * Keyed only by mRewardAdId, so it holds at most one cached ad; onRewardStatusClear empties
     * it.
     */
    private ConcurrentMap<String, TTRewardVideoAd> mRvAds;
    /**
     * True means loadRv may start a request. It stays false from the start of a request until an
     * error, close or playback error clears it, so loadRv calls made while an ad is cached return
     * early.
     */
    private AtomicBoolean mIsLoadRvAd = new AtomicBoolean(true);
    /**
     * Multiplier for the retry delay in delayedLoadRv; each request that loadRv starts raises it
     * by one, and a successful cache sets it back to 1.
     */
    private int mLoadAdErrorCount = 1;
    private float mVolumeValue;//获取音量的值
    /**
     * Instantiates a new Rv instance.
     *
     * @param rewardAdId   the reward ad id
     * @param isAutoLoaded the is auto loaded
     * @param openId       the open id
     * @param volumeValue  the volume value
     */
    public RvInstance(String rewardAdId, boolean isAutoLoaded, String openId, float volumeValue) {
        this.mRewardAdId = rewardAdId;
        this.mIsAutoLoaded = isAutoLoaded;
        this.mVolumeValue = volumeValue;
        this.mRvAds = new ConcurrentHashMap<>();
        this.mOpenId = openId;
    }

    void setFlag(String flag) {
        this.mFlag = flag;
    }

    void setRvManagerListener(RvManagerListener listener) {
        this.mListener = listener;
    }

    /**
     * Load rv.
     *
     * @param activity the activity
     */
    void loadRv(final Activity activity) {
        mRefAct = new WeakReference<>(activity);
        // The activity is stored even when the id is empty, so a later delayed reload still has
        // one to use.
        if (TextUtils.isEmpty(mRewardAdId)) {
            log("激励广告id不能为空....");
            return;
        }
        log("激励广告id = " + mRewardAdId);

        // Returns early while a request is in flight or a loaded ad is still held.
        if (!mIsLoadRvAd.get()) return;
        mIsLoadRvAd.set(false);
        // Worked example: from the initial 1, the first request makes it 2, so if that request
        // fails the retry waits 3000 × 2 = 6000 ms; the next request makes it 3, and a second
        // failure waits 9000 ms.
        mLoadAdErrorCount++;
        mListener.onRewardVideoRequest();

        // The SDK request is built and issued on the main thread, whatever thread called loadRv.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The user id goes both into the slot and into the extra data attached under each
                // of the two mediated network keys.
                Map<String, Object> localExtra = new HashMap();
                localExtra.put("user_id", mOpenId);

                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                adNative.loadRewardVideoAd(new AdSlot.Builder()
                                .setCodeId(mRewardAdId)//广告ID
                                .setAdCount(1)
                                .setUserID(mOpenId)//设置用户id
                                .setOrientation(1)//期望视频的播放方向
                                .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求的用途
                                .setMediationAdSlot(new MediationAdSlot.Builder()//聚合参数
                                        .setMuted(true)
                                        .setVolume(mVolumeValue)
                                        .setExtraObject("pangle", localExtra)
                                        .setExtraObject("gdt", localExtra)
                                        .build())
                                .build(),
                        new TTAdNative.RewardVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // Failure is reported first, then the gate is reopened and the
                                // cache emptied so the retry can pass loadRv's check; a retry is
                                // scheduled only when auto-loading is on.
                                mListener.onRewardVideoLoadedFailed(mFlag, code, message);
                                onRewardStatusClear();
                                if (mIsAutoLoaded) {
                                    delayedLoadRv();
                                }
                            }

                            @Override
                            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                            }

                            @Override
                            public void onRewardVideoCached() {

                            }

                            @Override
                            public void onRewardVideoCached(TTRewardVideoAd ad) {
                                // Captured once so the show and reward callbacks below read the
                                // show eCPM from this ad's own mediation manager.
                                MediationRewardManager mediationRewardManager = ad.getMediationManager();
                                // Listeners are installed before the ad is stored and announced as
                                // loaded, so any show started after onRewardVideoLoaded reports
                                // through them.
                                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        MediationAdEcpmInfo showEcpm = mediationRewardManager.getShowEcpm();
                                        // With no eCPM info, neither the show callbacks nor the
                                        // revenue event are sent.
                                        if (showEcpm != null) {
                                            mListener.onRewardVideoShow(mFlag, showEcpm);
                                            mListener.onAdLtvRevenue(mFlag, "reward", showEcpm);

                                            String networkName = showEcpm.getSdkName();
                                            String scenes = showEcpm.getSlotId();
                                            // Worked example: an eCPM string of "1500" parses to
                                            // 1500.0, and CommonUtils.div receives 15.0; if it
                                            // returned 15.0, revenue would be 15.0 / 1000 = 0.015.
                                            // A null or non-numeric string makes parseDouble throw
                                            // out of this callback.
                                            double originalEcpm = BigDecimal.valueOf(Double.parseDouble(showEcpm.getEcpm())).doubleValue();
                                            double ecpm = CommonUtils.div(originalEcpm / 100);
                                            double revenue = ecpm / 1000;
                                            AdsManager.instance().ThinkingTaskEvent(networkName, scenes, mRewardAdId, "reward", scenes, revenue, "", ecpm, "0.00");
                                            log("reward广告价值 networkName = " + networkName + "原生ecpm = " + originalEcpm + "ecpm = " + ecpm + " revenue = " + revenue);
                                        }
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        mListener.onRewardVideoClick(mFlag);
                                    }

                                    @Override
                                    public void onAdClose() {
                                        mListener.onRewardVideoClose(mFlag);
                                        // Closing discards the shown ad and reopens the gate. With
                                        // auto-loading, the next request waits 3000 ×
                                        // mLoadAdErrorCount ms, which is 3000 ms right after a
                                        // successful load.
                                        onRewardStatusClear();
                                        if (mIsAutoLoaded) {
                                            delayedLoadRv();
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {

                                    }

                                    @Override
                                    public void onVideoError() {
                                        onRewardStatusClear();
                                        mListener.onRewardVideoPlayFailed(mFlag, "激励视频播放失败...");
                                        if (mIsAutoLoaded) {
                                            delayedLoadRv();
                                        }
                                    }

                                    @Override
                                    public void onRewardVerify(boolean b, int rewardAmount, String rewardName, int code, String msg) {

                                    }

                                    @Override
                                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                        // The reward result is forwarded only when show eCPM info
                                        // exists; otherwise the arrival is dropped without a
                                        // callback.
                                        MediationAdEcpmInfo showEcpm = mediationRewardManager.getShowEcpm();
                                        if (showEcpm != null) {
                                            mListener.onRewardVideoAdVerify(mFlag, isRewardValid, showEcpm, mOpenId, extraInfo);
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {

                                    }
                                });
                                //再次播放的回调
                                ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {

                                    }

                                    @Override
                                    public void onAdVideoBarClick() {

                                    }

                                    @Override
                                    public void onAdClose() {

                                    }

                                    @Override
                                    public void onVideoComplete() {

                                    }

                                    @Override
                                    public void onVideoError() {
                                        mListener.onRewardVideoPlayFailedAgain(mFlag, "激励再次播放失败...");
                                    }

                                    @Override
                                    public void onRewardVerify(boolean b, int rewardAmount, String rewardName, int code, String msg) {

                                    }

                                    @Override
                                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                        MediationAdEcpmInfo showEcpm = mediationRewardManager.getShowEcpm();
                                        if (showEcpm != null) {
                                            mListener.onRewardVideoAdPlayAgainVerify(mFlag, isRewardValid, showEcpm, mOpenId, extraInfo);
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {

                                    }
                                });
                                ad.setRewardPlayAgainController(new TTRewardVideoAd.RewardAdPlayAgainController() {
                                    @Override
                                    public void getPlayAgainCondition(int count, Callback callback) {
                                    }
                                });
                                // The ad is stored and the retry multiplier reset before the
                                // listener hears of the load, so a listener that calls hasRv from
                                // onRewardVideoLoaded finds the ad in the cache.
                                mRvAds.put(mRewardAdId, ad);
                                mLoadAdErrorCount = 1;
                                mListener.onRewardVideoLoaded(mFlag);
                            }
                        });
            }
        });
    }

    /**
     * 状态重置
     */
    private void onRewardStatusClear() {
        // Reopens loadRv's gate and drops any cached ad; hasRv then returns false until a new ad
        // is cached.
        mIsLoadRvAd.set(true);
        mRvAds.clear();
    }

    /**
     * Delayed load rv.
     */
    void delayedLoadRv() {
        log("激励广告延迟加载...");
        // Handler's no-argument constructor binds to the calling thread's Looper, so the caller's
        // thread must have one or the constructor throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadRv checks the gate again, so this retry does nothing if another request has
                // already started.
                loadRv(mRefAct.get());
            }
        }, 3000L * mLoadAdErrorCount);
    }

    /**
     * Has rv boolean.
     *
     * @param activity the activity
     * @return the boolean
     */
    boolean hasRv(final Activity activity) {
        if (mRvAds == null) {
            return false;
        }

        // Stored so a reload scheduled below has an activity to use.
        mRefAct = new WeakReference<>(activity);
        TTRewardVideoAd ad = mRvAds.get(mRewardAdId);

        // Ready only when an ad is cached and its mediation manager reports it ready.
        if (ad != null && ad.getMediationManager().isReady()) {
            return ad.getMediationManager().isReady();
        }

        // A reload is scheduled only when idle. While a request is in flight or an unready ad is
        // still cached, the gate is false and nothing is scheduled; each idle call that finds no
        // ad schedules another delayed load, and loadRv's gate filters the extras.
        if (mIsAutoLoaded && mIsLoadRvAd.get()){
            delayedLoadRv();
        }
        return false;
    }

    /**
     * Show rv.
     *
     * @param activity the activity
     */
    void showRV(final Activity activity) {
        // The trigger is reported before any check, so it fires even when no ad is cached, and no
        // failure callback follows in that case.
        mListener.onRewardVideoTrigger();

        if (mRvAds == null) {
            return;
        }

        // The ad is looked up on the UI thread when this runs, so a clear that happens first
        // leaves nothing to show.
        activity.runOnUiThread(() -> {
            TTRewardVideoAd ad = mRvAds.get(mRewardAdId);
            if (ad != null) {
                ad.showRewardVideoAd(activity);
            }
        });
    }

    private void log(Object object) {
        // Logged at error level under mFlag; toString is called on the argument, so it must not be
        // null.
        Loggers.LogE(mFlag, object.toString());
    }
}
