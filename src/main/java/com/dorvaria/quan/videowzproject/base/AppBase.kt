/*
 * Keeps the application instance for global access and starts the drama SDK.
 */
package com.dorvaria.quan.videowzproject.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPSdk

class AppBase : Application() {

    companion object {
        /**
         * Set in onCreate; reading it earlier throws.
         */
        lateinit var instance: AppBase
    }

    // 短剧SDK是否初始化成功
    val dramaInitLiveData = MutableLiveData<Boolean>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        DPSdk.start(this) { isSuccess, _ ->
            dramaInitLiveData.postValue(isSuccess)
        }
    }
}
