/*
 * Loads one native feed ad through the ad SDK and shows it at a position given as fractions of the
 * screen size. Events go to the registered listener, AdsCallbackCenter and ThinkingManager. After
 * init reads the slot id, loadNative inflates a fresh layout on the UI thread, adds it to the
 * activity's content view and passes its tt_native_view frame to loadNativeAd. loadNativeAd
 * requests one ad, renders the first result and moves the container when rendering succeeds.
 * mGMNativeAd, mNativeContainer and mNativeLayout are shared between these steps and hideNative,
 * and no flag limits loads, so every loadNative call starts a new request.
 */
package com.qq.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.ads.constant.AdsUtils;
import com.qq.analytics.ThinkingManager;
import com.qq.tools.CommonUtils;
import com.qq.tools.DensityUtil;
import com.qq.tools.Loggers;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeManager {
    /**
     * The ad being rendered or shown. It is destroyed before a newer one replaces it, and by
     * hideNative.
     */
    TTFeedAd mGMNativeAd;
    private String mNativeId;

    /**
     * The frame inside the current layout that receives the ad view. hideNative sets it to null,
     * which makes a pending render success skip placement.
     */
    FrameLayout mNativeContainer;
    /**
     * Root of the layout inflated by the last loadNative call. The next call detaches it, while
     * hideNative leaves it attached.
     */
    View mNativeLayout;
    private static final class OmHolder {
        private static final NativeManager INSTANCE = new NativeManager();
    }

    public static NativeManager getInstance() {
        return NativeManager.OmHolder.INSTANCE;
    }

    AdsManager.AdsStateChangeListener mAdsStateChangeListener;

    /**
     * Must run before loadNative, which otherwise finds no slot id, logs and returns.
     */
    public void init(Activity ac, AdsManager.AdsStateChangeListener callback) {
        mNativeId = AdsUtils.readValueFromManifestInt(ac, "tt_native_id");
        mAdsStateChangeListener = callback;



    }

    /**
     * 加载原生广告
     */
    public void loadNative(Activity activity,double widthRatio,double heightRatio) {

        // Places the ad at widthRatio and heightRatio fractions of the screen size, measured from
        // the top-left.
        if (TextUtils.isEmpty(mNativeId)) {
            log("native id 不能为空");
            return;
        }
        activity.runOnUiThread(()-> {
            // With a null root, inflate ignores attachToRoot and returns the layout's own root
            // view, which addContentView then adds.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.gromore_native_ad_express, null, true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = (Gravity.START | Gravity.TOP);

            // The frame is looked up in the new layout before the old layout is removed, and is
            // later handed to loadNativeAd as the ad's parent.
            FrameLayout frameLayout = inflate.findViewById(R.id.tt_native_view);
            // The previous ad's views and its layout are removed, so one layout stays in the
            // content view.
            if(mNativeContainer != null) {
                mNativeContainer.removeAllViews();
            }
            if(mNativeLayout != null && mNativeLayout.getParent() != null) {
                ((ViewGroup) mNativeLayout.getParent()).removeView(mNativeLayout);
            }
            mNativeLayout = inflate;
            activity.addContentView(inflate, params);
            // Because it is called from this runnable, loadNativeAd starts on the UI thread.
            loadNativeAd(activity,frameLayout,widthRatio,heightRatio);
        });


    }

    public void loadNativeAd(Activity activity, ViewGroup parent,double widthRatio,double heightRatio) {
        // Any exception here is reported as NATIVE_FAILED.
        try {

            // A request event is logged before the request itself, with tech "1" and no errorcode.
            ThinkingManager.instance().logTaskEventWithPage("ad", "content", "request", true, thinkingTaskParams("","1"));

            // parent must be a FrameLayout; any other type throws inside the try and is reported
            // as NATIVE_FAILED.
            mNativeContainer = (FrameLayout) parent;
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

            // Only one ad is requested, which matches the single-ad handling in onFeedAdLoad.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mNativeId) //广告位id
                    .setAdCount(1) //请求广告数量为1条
                    .setImageAcceptedSize(0, 0) //期望模板广告view的size
                    .build();

            adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {

                    String msg = "code = " + code + " msg = " + message;
                    // The listener gets an empty detail string, while analytics receives msg as
                    // errorcode.
                    if (mAdsStateChangeListener != null) {
                        mAdsStateChangeListener.onAdsStateChange("NATIVE_FAILED", "");
                    }

                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_FAILED");

                    ThinkingManager.instance().logTaskEventWithPage("ad", "content", "result", false, thinkingTaskParams(msg,"1"));

                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // LOADED is reported before the list is checked, so an empty result still
                    // counts as loaded but renders nothing.
                    if (mAdsStateChangeListener != null) {
                        mAdsStateChangeListener.onAdsStateChange("NATIVE_LOADED", "");
                    }

                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_LOADED");

                    ThinkingManager.instance().logTaskEventWithPage("ad", "content", "result", true, thinkingTaskParams("","1"));

                    //在主线程设置渲染监听并渲染广告
                    activity.runOnUiThread(()-> {
                        // Rendering is set up on the UI thread, and only the first ad in the list
                        // is used.
                        if (ads.size() > 0) {
                            if (mGMNativeAd != null) mGMNativeAd.destroy();
                            mGMNativeAd = ads.get(0);
                            // Captured once, so that onAdShow reads this ad's eCPM even after
                            // mGMNativeAd points to a newer ad.
                            MediationNativeManager mediationManager = mGMNativeAd.getMediationManager();
                            mGMNativeAd.setExpressRenderListener(new MediationExpressRenderListener() {

                                @Override
                                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                    log("native 广告渲染成功 width = " + width + "height = " + height);
                                    // Placement is posted to the UI thread again and checks
                                    // mNativeContainer at that point, so a hideNative that ran in
                                    // between leaves nothing to place.
                                    activity.runOnUiThread(()-> {
                                        if(mNativeContainer != null) {
                                            mNativeContainer.setVisibility(View.VISIBLE);
                                            mNativeContainer.removeAllViews();
                                            mNativeContainer.addView(view);

                                            /**
                                             * 按屏幕宽高的比例设置广告位置
                                             */
                                            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                            Display display = windowManager.getDefaultDisplay();

                                            Point size = new Point();
                                            int positionX = 0;
                                            int positionY = 0;
                                            try {
                                                // getRealSize fills size with the full display in
                                                // pixels. If any Throwable is thrown, the fallback
                                                // reads DensityUtil's phone width and height
                                                // instead.
                                                display.getRealSize(size);
                                                // For example, a width of 1080 with widthRatio 0.25
                                                // gives x = 270, and a height of 2400 with
                                                // heightRatio 0.5 gives y = 1200.
                                                positionX = (int)(size.x * widthRatio);
                                                positionY = size.y;
                                            } catch (Throwable ignore) {
                                                positionX = (int)(DensityUtil.getPhoneWidth(activity) * widthRatio);
                                                positionY = DensityUtil.getPhoneHeight(activity);
                                            }
                                            // The height ratio is applied after the try so that
                                            // both branches share it, while each branch applies
                                            // the width ratio itself.
                                            positionY = (int)(positionY*heightRatio);

                                            // setX and setY place the container in pixels relative
                                            // to its parent's left and top edges.
                                            mNativeContainer.setX(positionX);
                                            mNativeContainer.setY(positionY);

                                        }
                                    });

                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    log("native 广告渲染失败 msg = " + msg);
                                    if (mAdsStateChangeListener != null) {
                                        mAdsStateChangeListener.onAdsStateChange("NATIVE_PLAY_ERROR", "msg = " + msg +" code =" + code);
                                    }
                                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_PLAY_ERROR");

                                    // Unlike thinkingTaskParams, this payload stores the numeric
                                    // code as errorcode and the message under msg.
                                    JSONArray jsArr = new JSONArray();
                                    JSONObject e = new JSONObject();
                                    try {
                                        e.put("ad_type", "native");
                                        e.put("tech", "1");
                                        e.put("errorcode", code);
                                        e.put("msg", msg);
                                    } catch (Exception ex) {
                                        // A JSON failure here is rethrown as RuntimeException from
                                        // the render callback rather than logged.
                                        throw new RuntimeException(ex);
                                    }
                                    jsArr.put(e);
                                    ThinkingManager.instance().logTaskEventWithPage("ad", "content", "error", false, jsArr.toString());

                                }

                                @Override
                                public void onAdClick() {
                                    log("native 广告点击");
                                    if (mAdsStateChangeListener != null) {
                                        mAdsStateChangeListener.onAdsStateChange("NATIVE_CLICK", "");
                                    }
                                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_CLICK");
                                    ThinkingManager.instance().logTaskEventWithPage("ad", "content", "adclick", false, thinkingTaskParams("","1"));

                                }
                                @Override
                                public void onAdShow() {
                                    log("native 广告展示");
                                    if (mAdsStateChangeListener != null) {
                                        mAdsStateChangeListener.onAdsStateChange("NATIVE_OPEN", "");
                                    }

                                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_OPEN");

                                    ThinkingManager.instance().logTaskEventWithPage("ad", "content", "impression", false, thinkingTaskParams("","1"));

                                    // As with the banner, an eCPM string of "1500" gives 1500.0
                                    // and then 15.0 before CommonUtils.div. Both revenue and the
                                    // ThinkingTaskEvent value divide the result by 1000 to get a
                                    // per-impression figure.
                                    MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                                    if (ecpmInfo != null) {
                                        String networkName = ecpmInfo.getSdkName(); // sdk名称
                                        String adnName = ecpmInfo.getSlotId(); // 广告位id

                                        double originalEcpm = BigDecimal.valueOf(Double.parseDouble(ecpmInfo.getEcpm())).doubleValue();
                                        double ecpm = CommonUtils.div(originalEcpm / 100);


                                        String revenue = String.valueOf(ecpm / 1000);

                                        AdsManager.instance().ThinkingTaskEvent(networkName,adnName,"","native",adnName,ecpm/1000.0,"",ecpm,"0.00");
                                        log("native广告价值 networkName = " + networkName + "原生ecpm = " + originalEcpm + "ecpm = " + ecpm + " revenue = " + revenue);

                                    }

                                }

                            });
                            //广告不喜欢点击回调
                            mGMNativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onShow() {}
                                    @Override
                                    public void onSelected(int position, String value, boolean enforce) {
                                        // Any dislike reason hides the ad, but the inflated layout
                                        // stays in the content view.
                                        hideNative();
                                    }

                                    @Override
                                    public void onCancel() {}
                                });
                            //调用render方法进行渲染
                            mGMNativeAd.render();
                        }
                    });

                }
            });
        } catch (Exception ex) {
            // Exceptions thrown later inside the SDK callbacks run outside this try and are not
            // reported here. This path also sends no analytics event.
            if (mAdsStateChangeListener != null) {
                mAdsStateChangeListener.onAdsStateChange("NATIVE_FAILED", "");
            }
            AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "NATIVE_FAILED");
        }

    }

    /**
     * Runs on the main thread. The container is nulled so later render callbacks skip it. The ad
     * is destroyed and mGMNativeAd is cleared.
     */
    public void hideNative() {
        new Handler(Looper.getMainLooper()).post(()-> {
            // The container cleanup and the ad destruction share one try, so an exception in the
            // first swallows the second.
            try {
                if(mNativeContainer != null) {
                    mNativeContainer.setVisibility(View.INVISIBLE);
                    mNativeContainer.removeAllViews();
                    mNativeContainer = null;
                }

                if(mGMNativeAd != null) {
                    mGMNativeAd.destroy();
                    mGMNativeAd = null;
                }
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * 埋点扩展参数
     */
    final String thinkingTaskParams(String errorMsg,String adFormat) {
        // For example, ("", "1") yields an array holding one object with tech "1" and ad_type
        // "native". An empty or null errorMsg leaves errorcode out.
        JSONArray jsArr = new JSONArray();
        JSONObject e = new JSONObject();
        try {
            if(!TextUtils.isEmpty(errorMsg)) {
                e.put("errorcode", errorMsg);
            }
            if(!TextUtils.isEmpty(adFormat)) {
                e.put("tech", adFormat);
            }
            e.put("ad_type", "native");
        } catch (Exception ex) {
            log("ThinkingTaskArgs == 扩展参数异常");
        }
        jsArr.put(e);

        return jsArr.toString();
    }

    /**
     * Every message goes through Loggers.LogE; a null argument throws NullPointerException from
     * toString.
     */
    final void log(Object Msg) {
        Loggers.LogE(Msg.toString());
    }
}
