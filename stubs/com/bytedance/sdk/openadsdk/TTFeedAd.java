/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends ExpressAd {

    private MediationExpressRenderListener mListener;

    TTFeedAd(Context context, String slotId) {
        super(context, slotId);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        mListener = listener;
    }

    @Override
    void onRenderSuccess(View view) {
        mListener.onRenderSuccess(view, 300, 200, true);
        mListener.onAdShow();
    }

    @Override
    void onRenderFail(int code, String message) {
        mListener.onRenderFail(null, message, code);
    }
}
