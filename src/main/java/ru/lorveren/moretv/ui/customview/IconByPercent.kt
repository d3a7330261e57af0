/*
 * Pairs a percentage threshold with the drawable ControlView shows up to it.
 */
package ru.lorveren.moretv.ui.customview

import androidx.annotation.DrawableRes

data class IconByPercent(
    val percent: Int,
    @DrawableRes val icon: Int
)
