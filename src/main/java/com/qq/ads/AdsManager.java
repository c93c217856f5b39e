/*
 * Forwards the host's ad calls to the banner, native and rewarded managers and turns ad revenue
 * into an analytics event. init must come first: it gives every manager the activity and the one
 * state listener. Until RvManager has its instance, hasRv is false and showRv does nothing.
 */
package com.qq.ads;

import android.app.Activity;

import com.qq.ads.rewarded.RvManager;
import com.qq.analytics.ThinkingManager;
import com.qq.tools.Loggers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point of the ad library for its host (an app or a Unity game): banner, native and
 * rewarded ads are started from here.
 */
public class AdsManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager instance() {
        return INSTANCE;
    }

    public interface AdsStateChangeListener {
        void onAdsStateChange(String state, String msg);
    }

    /**
     * openId goes only to the rewarded manager.
     */
    public void init(Activity activity, String openId, AdsStateChangeListener listener) {
        BannerManager.getInstance().init(activity, listener);
        NativeManager.getInstance().init(activity, listener);
        RvManager.getInstance().init(activity, openId, listener);
    }

    public void showBanner(Activity activity, boolean isTop) {
        BannerManager.getInstance().showBanner(activity, isTop);
    }

    public boolean hasRv(Activity activity) {
        return RvManager.getInstance().hasRv(activity);
    }

    public void showRv(Activity activity) {
        RvManager.getInstance().showRv(activity);
    }

    /**
     * 广告收益埋点
     */
    public void ThinkingTaskEvent(String networkName, String adnName, String adId, String adType, String scenes,
                                  double revenue, String currency, double ecpm, String precision) {
        JSONArray jsArr = new JSONArray();
        JSONObject e = new JSONObject();
        try {
            e.put("network_name", networkName);
            e.put("adn_name", adnName);
            e.put("ad_id", adId);
            e.put("ad_type", adType);
            e.put("scenes", scenes);
            e.put("revenue", revenue);
            e.put("currency", currency);
            e.put("ecpm", ecpm);
            e.put("precision", precision);
        } catch (Exception ex) {
            Loggers.LogE("ThinkingTaskEvent == 扩展参数异常");
        }
        // The object goes out even if a put failed: a NaN revenue throws at that put, so only
        // network_name through scenes are sent.
        jsArr.put(e);
        // Logged as a successful task with page "ad", module "content" and action "revenue".
        ThinkingManager.instance().logTaskEventWithPage("ad", "content", "revenue", true, jsArr.toString());
    }
}
