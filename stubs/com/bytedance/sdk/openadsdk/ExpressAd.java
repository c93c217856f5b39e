/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * What the banner and the native ad share: render() answers on the main thread with a plain
 * labelled view, then reports it shown.
 */
abstract class ExpressAd {

    private final Context mContext;
    private final MediationNativeManager mMediationManager;
    private View mAdView;

    ExpressAd(Context context, String slotId) {
        mContext = context;
        mMediationManager = new MediationNativeManager(new MediationAdEcpmInfo(slotId));
    }

    abstract void onRenderSuccess(View view);

    abstract void onRenderFail(int code, String message);

    public MediationNativeManager getMediationManager() {
        return mMediationManager;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.RENDER_FAILURE.take()) {
                onRenderFail(TTAdSdk.RENDER_FAILURE.code, TTAdSdk.RENDER_FAILURE.message);
                return;
            }
            TextView view = new TextView(mContext);
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            mAdView = view;
            onRenderSuccess(view);
        });
    }

    public View getExpressAdView() {
        return mAdView;
    }

    public void destroy() {
        mAdView = null;
    }
}
