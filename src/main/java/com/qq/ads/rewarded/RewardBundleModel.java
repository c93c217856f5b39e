package com.qq.ads.rewarded;

import android.os.Bundle;

/**
 * The type Reward bundle model.
 */
public class RewardBundleModel {

    /**
     * Set only from the constructor's bundle; the getters below return the stored values
     * unchanged.
     */
    private boolean isGroMoreServerSideVerify = false;

    private int errorCode = 0;

    private String mErrorMsg = "";

    private int mReason = 0;

    private String mTransId = "";

    /**
     * Instantiates a new Reward bundle model.
     *
     * @param bundle the bundle
     */
    public RewardBundleModel(Bundle bundle) {
        // Missing keys read as false or 0, and a missing string key gives null, which replaces the
        // "" defaults. A null bundle throws here.
        isGroMoreServerSideVerify = bundle.getBoolean("isGroMoreServerSideVerify");
        errorCode = bundle.getInt("errorCode");
        mErrorMsg = bundle.getString("errorMsg");
        mReason = bundle.getInt("reason");
        mTransId = bundle.getString("transId");
    }
    /**
     * Whether the reward was verified by the GroMore server side.
     *
     * @return the boolean
     */
    public boolean isGroMoreServerSideVerify(){
        return isGroMoreServerSideVerify;
    }
    /**
     * Gets the server side error code.
     *
     * @return the server error code
     */
    public int getServerErrorCode(){
        return errorCode;
    }
    /**
     * Gets the server side error message.
     *
     * @return the server error msg
     */
    public String getServerErrorMsg(){
        return mErrorMsg;
    }
    /**
     * Gets the reason.
     *
     * @return the reason
     */
    public int getReason(){
        return mReason;
    }
    /**
     * Gets the trans id.
     *
     * @return the trans id
     */
    public String getTransId(){
        return mTransId;
    }
}
