/*
 * Keeps the login credential in the "_net_auth" file, empty when unset.
 */
package com.dorvaria.quan.videowzproject.spf

object SPFNetAuth : SPFDelegate() {

    override fun getSharedPreferencesName(): String {
        return "_net_auth"
    }

    // 登录凭证，退出登录时清空
    var authorization: String by string()
}
