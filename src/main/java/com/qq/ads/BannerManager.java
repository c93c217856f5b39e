/*
 * Shows a single express banner ad through the ad SDK and reports its load, click, impression and
 * failure events to three places: the registered AdsStateChangeListener, AdsCallbackCenter and
 * ThinkingManager analytics. init must run first to read the slot id from the manifest.
 * showBanner(Activity, boolean) then builds or reattaches the container on the UI thread and hands
 * it to the two-argument showBanner. That overload requests the ad on the main looper and renders
 * the first returned ad into the container. A failed load schedules a delayed retry through
 * onTimeLoadBanner, capped by mCurrentRequestCount, while hideBanner or a dislike choice empties
 * the container and destroys the ad.
 */
package com.qq.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.qq.ads.constant.AdsUtils;
import com.qq.analytics.ThinkingManager;
import com.qq.tools.CommonUtils;
import com.qq.tools.Loggers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that owns at most one banner ad and one container. The mIsLoadAd flag lets only one
 * load run at a time. It is reopened on load error, on an empty ad list, on render failure or
 * exception, on dislike, and in hideBanner.
 */
public class BannerManager {
    /**
     * The ad currently rendering or shown. It is destroyed before a newer ad replaces it, and
     * hideBanner clears it to null.
     */
    private TTNativeExpressAd mBannerViewAd;

    /**
     * Held weakly, so the singleton does not keep a finished activity from being collected. Each
     * showBanner call replaces it with the activity passed in.
     */
    private WeakReference<Activity> mRefAct;
    /**
     * Created on the first showBanner(Activity, boolean) call and reused afterwards, unless the
     * two-argument showBanner replaces it. hideBanner empties it but keeps it.
     */
    private ViewGroup bannerContainer;
    /**
     * 是否允许发起新的广告加载
     */
    private AtomicBoolean mIsLoadAd = new AtomicBoolean(true);

    private AdsManager.AdsStateChangeListener mAdsStateChangeListener;

    private String mBannerId;
    /**
     * Defaults to true, so unless setIsUnityProject(false) is called, showBanner attaches the
     * container to the activity's content view itself.
     */
    private boolean mIsUnityProject = true;
    /**
     * Remembered so that a delayed retry shows the banner at the same screen edge as the last
     * request.
     */
    private boolean mIsTop;

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call, and the JVM runs that initialization once.
     */
    private static final class OmHolder {
        private static final BannerManager INSTANCE = new BannerManager();
    }

    public static BannerManager getInstance() {
        return BannerManager.OmHolder.INSTANCE;
    }

    public void setIsUnityProject(boolean mIsUnityProject) {
        this.mIsUnityProject = mIsUnityProject;
    }


    /**
     * Must run before showBanner: until mBannerId is set, both showBanner overloads log and return
     * without requesting anything.
     */
    public void init(Activity ac, AdsManager.AdsStateChangeListener adsListener) {
        mRefAct = new WeakReference<>(ac);
        mBannerId = AdsUtils.readValueFromManifestInt(ac, "tt_banner_id");
        mAdsStateChangeListener = adsListener;

    }

    /**
     * 加载失败后，延迟7秒重新加载banner
     */
    void onTimeLoadBanner() {
        log("延迟7秒加载banner广告中...");
        // After ten retries in a row with no successful load, further failures schedule nothing
        // until onNativeExpressAdLoad resets the counter to zero.
        if (mCurrentRequestCount >= MAX_REQ_COUNT) return;
        // A Handler built without a looper argument uses the looper of the calling thread, so the
        // thread calling this method must have one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mCurrentRequestCount++;
                // hideBanner only posts its cleanup to the main looper, so the old ad's removal
                // and the gate reset run after this runnable has returned.
                hideBanner();
                // The activity may have been collected during the delay; the retry is then skipped.
                Activity ac = mRefAct.get();
                if (ac != null) showBanner(ac,mIsTop);
            }
        }, 7 * 1000);
    }

    protected void showBanner(Activity ac, boolean isTop) {
        // Both values are stored before the id check so that a later retry can reuse them.
        mIsTop = isTop;
        mRefAct = new WeakReference<>(ac);
        if (TextUtils.isEmpty(mBannerId)) {
            log("banner id 不能为空");
            return;
        }

        // A successful render never reopens the gate, so while a banner is on screen further calls
        // return here until it is hidden or disliked.
        if (!mIsLoadAd.get()) return;
        mIsLoadAd.set(false);

        if (bannerContainer == null) {
            // These match-parent parameters are replaced by params2 when the container is added in
            // Unity mode.
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            bannerContainer = new FrameLayout(ac);
            bannerContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            bannerContainer.setLayoutParams(layoutParams1);

        }

        ac.runOnUiThread(() -> {
            /**
             * unity工程需要把容器重新添加到界面
             */
            if (mIsUnityProject) {
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                /**
                 * 处于屏幕顶部或者底部
                 */
                if (isTop) {
                    params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                } else {
                    params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
                // A view can have only one parent, so the container is detached first; otherwise
                // addContentView would throw IllegalStateException on a second showBanner.
                if (bannerContainer.getParent() != null) {
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                }
                ac.addContentView(bannerContainer, params2);
            }


            // When mIsUnityProject is false, the container is not attached here and only receives
            // the ad view.
            showBanner(ac, bannerContainer);
        });
    }

    /**
     * This overload neither checks nor closes mIsLoadAd, and it replaces the stored container with
     * the one passed in, so the caller decides where the banner appears.
     */
    protected void showBanner(Activity activity, ViewGroup bannerContainer) {

        if (TextUtils.isEmpty(mBannerId)) {
            log("banner id 不能为空");
            return;
        }
        this.bannerContainer = bannerContainer;
        // The SDK request is built and sent on the main looper whichever thread calls this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //step2:创建TTAdNative对象,用于调用广告请求接口
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                //step4:创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(mBannerId)
                        .setImageAcceptedSize(dp2px(activity, 320), dp2px(activity, 50))
                        .build();
                //step5:请求广告，调用Banner广告异步请求接口，请求结果在NativeExpressAdListener中回调
                adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        String msg = "code =" + code + " msg =" + message;
                        log("banner加载失败...msg = " + msg);
                        // The gate is reopened before onTimeLoadBanner so that the retry's
                        // showBanner call is not rejected.
                        mIsLoadAd.set(true);
                        onTimeLoadBanner();

                        // The analytics result is recorded as failed, with msg as errorcode and
                        // tech "1".
                        ThinkingManager.instance().logTaskEventWithPage("ad", "content", "result", false, thinkingTaskParams("banner", msg, "1"));

                        AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_FAILED");
                        if (mAdsStateChangeListener != null) {
                            mAdsStateChangeListener.onAdsStateChange("BANNER_FAILED", msg);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        log("banner加载成功...");
                        // A successful load resets the retry count, so a later failure gets
                        // another ten retries.
                        mCurrentRequestCount = 0;

                        ThinkingManager.instance().logTaskEventWithPage("ad", "content", "result", true, thinkingTaskParams("banner", "", "1"));

                        AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_LOADED");
                        if (mAdsStateChangeListener != null) {
                            mAdsStateChangeListener.onAdsStateChange("BANNER_LOADED", "");
                        }
                        // LOADED has already been reported. With an empty list nothing renders and
                        // the gate reopens for the next showBanner.
                        if (ads.size() == 0) {
                            mIsLoadAd.set(true);
                            return;
                        }
                        // Only the first ad in the list is used. The previous ad is destroyed, so
                        // at most one is held.
                        if (mBannerViewAd != null) mBannerViewAd.destroy();
                        mBannerViewAd = ads.get(0);
                        mBannerViewAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                log("banner点击");
                                ThinkingManager.instance().logClickEventWithPage("ad", "content", "adclick", thinkingTaskParams("banner", "", ""));

                                AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_CLICK");
                                if (mAdsStateChangeListener != null) {
                                    mAdsStateChangeListener.onAdsStateChange("BANNER_CLICK", "");
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                ThinkingManager.instance().logShowEventWithPage("ad", "content", "impression",thinkingTaskParams("banner", "", ""));

                                AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_IMPRESSION");
                                if (mAdsStateChangeListener != null) {
                                    mAdsStateChangeListener.onAdsStateChange("BANNER_IMPRESSION", "");
                                }

                                // 获取banner广告展示时的预估ecpm
                                MediationAdEcpmInfo ecpmInfo = mBannerViewAd.getMediationManager().getShowEcpm();
                                // For example, an eCPM string of "1500" parses to 1500.0 and
                                // becomes 15.0 before CommonUtils.div. A null or non-numeric
                                // string makes parseDouble throw out of this callback, since
                                // nothing here catches it.
                                if (ecpmInfo != null) {
                                    String networkName = ecpmInfo.getSdkName(); // sdk名称
                                    String adnName = ecpmInfo.getSlotId(); // 广告位id
                                    double originalEcpm = BigDecimal.valueOf(Double.parseDouble(ecpmInfo.getEcpm())).doubleValue();
                                    double ecpm = CommonUtils.div(originalEcpm / 100);

                                    // Dividing by 1000 turns the per-thousand price into the value
                                    // of one impression. The same quotient is passed to
                                    // ThinkingTaskEvent.
                                    String revenue = String.valueOf(ecpm / 1000);

                                    AdsManager.instance().ThinkingTaskEvent(networkName, adnName, "", "banner", adnName, ecpm / 1000.0, "", ecpm, "0.00");
                                    log("banner广告价值 networkName = " + networkName + "原生ecpm = " + originalEcpm + "ecpm = " + ecpm + " revenue = " + revenue);
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                msg = "code = " + code + " msg = " + msg;
                                log("banner渲染失败 msg = " + msg);
                                // Only the gate is reopened: no retry is scheduled and no
                                // BANNER_FAILED is sent, so the banner comes back only through a
                                // new showBanner call.
                                mIsLoadAd.set(true);
                                ThinkingManager.instance().logTaskEventWithPage("ad", "content", "error", false, thinkingTaskParams("banner", msg, "1"));
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                log("banner渲染成功....");
                                try {
                                    if (BannerManager.this.bannerContainer == null) {
                                        return;
                                    }

                                    // Clearing first keeps only the newest ad view in the
                                    // container.
                                    BannerManager.this.bannerContainer.removeAllViews();
                                    View bannerView = mBannerViewAd.getExpressAdView();
                                    if (null != mBannerViewAd && bannerView != null)
                                        BannerManager.this.bannerContainer.addView(bannerView);
                                } catch (Exception ex) {
                                    /**
                                     * 出错后允许再次加载
                                     */
                                    mIsLoadAd.set(true);
                                    log("banner" + ex.getLocalizedMessage());

                                }
                            }
                        });

                        // Only choosing a dislike reason hides the banner; cancelling or showing
                        // the dialog changes nothing.
                        mBannerViewAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                log("banner 广告关闭...");
                                mIsLoadAd.set(true);
                                hideBanner();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onShow() {
                            }
                        });

                        //step6:在获取到广告后调用,已获取到广告后再调用render方法
                        mBannerViewAd.render();

                    }
                });
            }
        });


    }

    /**
     * Cleanup runs on the main looper whatever thread calls this. The container stays attached but
     * empty, so the next showBanner can reuse it.
     */
    public void hideBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mIsLoadAd.set(true);
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
            if (mBannerViewAd != null) {
                mBannerViewAd.destroy();
                mBannerViewAd = null;
            }
        });
    }

    /**
     * Counts delayed retries since the last successful load. onTimeLoadBanner compares it with
     * MAX_REQ_COUNT before scheduling and increments it when the retry runs.
     */
    private int mCurrentRequestCount;

    private static final int MAX_REQ_COUNT =10;

    /**
     * 埋点扩展参数
     */
    private String thinkingTaskParams(String adName, String errorMsg, String adFormat) {
        // For example, ("banner", "", "1") yields an array holding one object with tech "1" and
        // ad_type "banner". An empty or null errorMsg or adFormat leaves that key out.
        JSONArray jsArr = new JSONArray();
        JSONObject e = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errorMsg)) {
                e.put("errorcode", errorMsg);
            }
            if(!TextUtils.isEmpty(adFormat)) {
                e.put("tech", adFormat);
            }
            e.put("ad_type", adName);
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
    private void log(Object Msg) {
        Loggers.LogE(Msg.toString());
    }

    private int dp2px(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 3.0, 320 dp gives
        // 960.5, which becomes 960, and 50 dp gives 150.5, which becomes 150.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
