/*
 * Holds one set of paywall tariff-row dimensions and picks the icon height and paddings for the
 * selected or unselected state, so a row can switch its icon layout by passing the same Boolean to
 * each getter.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class TariffInfoSizes(
    val blockHeight: Dp,
    val titleTextSize: TextUnit,
    val titleLineHeight: TextUnit,
    val descriptionTextSize: TextUnit,
    val descriptionLineHeight: TextUnit,
    val iconSelectedHeight: Dp,
    val iconNormalHeight: Dp,
    val iconNormalTopBottomPadding: Dp,
    val iconNormalEndPadding: Dp,
    val iconSelectedTopBottomPadding: Dp,
    val iconSelectedEndPadding: Dp
) {
    /**
     * True returns the selected value and false returns the normal one; the other two getters
     * follow the same rule.
     */
    fun getIconHeight(isSelected: Boolean): Dp =
        if (isSelected) iconSelectedHeight else iconNormalHeight

    fun getIconTopBottomPadding(isSelected: Boolean): Dp =
        if (isSelected) iconSelectedTopBottomPadding else iconNormalTopBottomPadding

    fun getIconEndPadding(isSelected: Boolean): Dp =
        if (isSelected) iconSelectedEndPadding else iconNormalEndPadding
}
