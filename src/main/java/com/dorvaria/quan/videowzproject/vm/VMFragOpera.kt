package com.dorvaria.quan.videowzproject.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Pages ask the activity to open another page by posting its key, such as "frag_show_cash".
 */
class VMFragOpera : ViewModel() {
    val fragOperaLiveData = MutableLiveData<String>()
}
