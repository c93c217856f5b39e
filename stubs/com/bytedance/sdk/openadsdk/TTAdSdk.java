/*
 * Stand-in for the ByteDance ad SDK, which cannot be had here (see README): just the members
 * that com.qq.ads calls, answering with one plain ad. Not the SDK's code.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    static final Failure LOAD_FAILURE = new Failure();
    static final Failure RENDER_FAILURE = new Failure();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * For tests only: the next count loads answer onError(code, message).
     */
    public static void failNextLoads(int count, int code, String message) {
        LOAD_FAILURE.set(count, code, message);
    }

    /**
     * For tests only: the next count renders answer a render failure with code and message.
     */
    public static void failNextRenders(int count, int code, String message) {
        RENDER_FAILURE.set(count, code, message);
    }

    static final class Failure {
        private int mCount;
        int code;
        String message;

        private void set(int count, int code, String message) {
            mCount = count;
            this.code = code;
            this.message = message;
        }

        /**
         * True while failures are pending, using up one each time.
         */
        boolean take() {
            if (mCount == 0) {
                return false;
            }
            mCount--;
            return true;
        }
    }
}
