/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd extends ExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, String slotId) {
        super(context, slotId);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    void onRenderSuccess(View view) {
        mListener.onRenderSuccess(view, 320, 50);
        mListener.onAdShow(view, 0);
    }

    @Override
    void onRenderFail(int code, String message) {
        mListener.onRenderFail(null, message, code);
    }
}
