package ru.lorveren.moretv.core_ui_common.utils

/*
 * Property forms of getDp and getPx in DpPxUtils.kt.
 */

val Number.dp: Int
    get() = getDp()

val Number.px: Double
    get() = getPx()
