/*
 * Names which dialog a listener callback is about.
 */
package com.dorvaria.quan.videowzproject.view.dialog

enum class DialogEnum {
    DIALOG_MONEY,
    DIALOG_BOX,
    DIALOG_GET_RED,
    DIALOG_GET_WECHART,
    DIALOG_TAKE_MONEY,
    DIALOG_GIVE_USER,
    DIALOG_TIME_GIFT
}
