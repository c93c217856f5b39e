/*
 * Account and profile holders shared across the activity; a value may be null, and FragCash's
 * observer skips it then.
 */
package com.dorvaria.quan.videowzproject.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvaria.quan.videowzproject.bean.BeanUserAccountInfo
import com.dorvaria.quan.videowzproject.bean.BeanWeChatUserInfo

class VMUserInfo : ViewModel() {
    val userAccountInfo = MutableLiveData<BeanUserAccountInfo?>()
    val weChatUserInfo = MutableLiveData<BeanWeChatUserInfo?>()
}
