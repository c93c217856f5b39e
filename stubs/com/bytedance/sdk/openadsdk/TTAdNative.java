/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Every load answers on the main thread: one ad for a non-empty code id, else onError.
 */
public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private interface ErrorAnswer {
        void onError(int code, String message);
    }

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(mContext, slot.getCodeId()))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener::onError, () -> listener.onFeedAdLoad(
                Collections.singletonList(new TTFeedAd(mContext, slot.getCodeId()))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            // Both cached callbacks come at once, while the ByteDance SDK reports caching only
            // after downloading the video.
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    private void answer(AdSlot slot, ErrorAnswer error, Runnable load) {
        // Answers from a posted main-thread task without any network request, unlike the ByteDance
        // SDK, which fetches ads from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                error.onError(40006, "code id is empty");
            } else if (TTAdSdk.LOAD_FAILURE.take()) {
                error.onError(TTAdSdk.LOAD_FAILURE.code, TTAdSdk.LOAD_FAILURE.message);
            } else {
                load.run();
            }
        });
    }
}
