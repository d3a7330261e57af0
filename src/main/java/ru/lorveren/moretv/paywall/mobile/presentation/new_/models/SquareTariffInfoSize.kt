package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import androidx.compose.ui.unit.Dp

/**
 * Holds paired sizes for a tariff square. Each getter returns the selected or normal member of a
 * pair, chosen by isSelected.
 */
data class SquareTariffInfoSize(
    val blockNormalSize: Dp,
    val blockSelectedSize: Dp,
    /** Размер иконки для выбранных тарифов */
    val iconSelectedHeight: Dp,
    /** Отступ между границей квадрата и иконкой для выбранных тарифов */
    val iconSelectedPadding: Dp,
    /** Размер иконки для не выбранных тарифов */
    val iconNormalHeight: Dp,
    /** Отступ между границей квадрата и иконкой для не выбранных тарифов */
    val iconNormalPadding: Dp
) {
    fun getBlockSize(isSelected: Boolean) = if (isSelected) {
        blockSelectedSize
    } else {
        blockNormalSize
    }

    fun getIconSize(isSelected: Boolean) = if (isSelected) {
        iconSelectedHeight
    } else {
        iconNormalHeight
    }

    fun getIconPadding(isSelected: Boolean) = if (isSelected) {
        iconSelectedPadding
    } else {
        iconNormalPadding
    }
}
