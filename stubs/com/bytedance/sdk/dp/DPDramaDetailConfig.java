/*
 * Stand-in for the ByteDance drama content SDK (see DPSdk): the drama detail page's settings.
 */
package com.bytedance.sdk.dp;

public class DPDramaDetailConfig {

    private final String mMode;
    private int mFreeSet;
    private int mLockSet;

    private DPDramaDetailConfig(String mode) {
        mMode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig freeSet(int freeSet) {
        mFreeSet = freeSet;
        return this;
    }

    public DPDramaDetailConfig lockSet(int lockSet) {
        mLockSet = lockSet;
        return this;
    }

    @Override
    public String toString() {
        return "{mode=" + mMode + ", freeSet=" + mFreeSet + ", lockSet=" + mLockSet + "}";
    }
}
