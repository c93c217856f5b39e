/*
 * Profile reply whose records hold the avatar URL and nickname.
 */
package com.dorvaria.quan.videowzproject.bean

data class BeanWeChatUserInfo(val records: Records) {
    data class Records(val headImgUrl: String, val nickname: String)
}
