/*
 * Pairs a cover id with a list of integer image ids.
 */
package com.dorvaria.quan.videowzproject.bean

data class BeanTab2Data(val coverSourceId: Int, val imageList: List<Int>)
