/*
 * Stand-in for the ByteDance drama content SDK (see DPSdk): the drama home's settings.
 */
package com.bytedance.sdk.dp;

public class DPWidgetDramaHomeParams {

    private DPDramaDetailConfig mDetailConfig;

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    public DPWidgetDramaHomeParams detailConfig(DPDramaDetailConfig detailConfig) {
        mDetailConfig = detailConfig;
        return this;
    }

    @Override
    public String toString() {
        return "detailConfig=" + mDetailConfig;
    }
}
