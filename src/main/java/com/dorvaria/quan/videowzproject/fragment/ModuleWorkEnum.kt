/*
 * Passed with dialog requests and callbacks to name the asking module.
 */
package com.dorvaria.quan.videowzproject.fragment

// 弹窗来自哪个赚钱模块
enum class ModuleWorkEnum {
    DIALOG_GET_RED_PART_MONEY,
    DIALOG_TASK_MONEY,
    DIALOG_AROUND_MONEY,
    DIALOG_SING_MONEY,
    DIALOG_ANSWER_CHOICE_GET_COIN
}
