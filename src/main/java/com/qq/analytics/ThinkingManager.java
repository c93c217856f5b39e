/*
 * The three public methods tag an event as task, click or show and pass it to log. log builds one
 * JSON object with fixed keys and writes it at error level under this class's tag.
 */
package com.qq.analytics;

import com.qq.tools.Loggers;

import org.json.JSONObject;

/**
 * Records analytics events, one JSON line each, through Loggers.
 */
public class ThinkingManager {

    private static final String TAG = "ThinkingManager";

    private static final ThinkingManager INSTANCE = new ThinkingManager();

    public static ThinkingManager instance() {
        return INSTANCE;
    }

    public void logTaskEventWithPage(String page, String module, String action, boolean isSuccess, String params) {
        log("task", page, module, action, isSuccess, params);
    }

    public void logClickEventWithPage(String page, String module, String action, String params) {
        log("click", page, module, action, null, params);
    }

    public void logShowEventWithPage(String page, String module, String action, String params) {
        log("show", page, module, action, null, params);
    }

    /**
     * isSuccess is boxed so that null can leave out the success key; only task events pass a
     * value.
     */
    private void log(String event, String page, String module, String action, Boolean isSuccess, String params) {
        JSONObject e = new JSONObject();
        try {
            e.put("event", event);
            e.put("page", page);
            e.put("module", module);
            e.put("action", action);
            if (isSuccess != null) {
                e.put("success", isSuccess);
            }
            e.put("params", params);
        } catch (Exception ex) {
            Loggers.LogE(TAG, "事件参数异常");
        }
        // Logged even after a failed put, with whatever keys were set.
        Loggers.LogE(TAG, e.toString());
    }
}
