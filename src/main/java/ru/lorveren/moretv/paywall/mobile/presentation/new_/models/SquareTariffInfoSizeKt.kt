/*
 * Picks square tariff tile and icon sizes for tablets: only a portrait screen at least 600dp wide
 * with tariffSize exactly 4 gets the larger tiles and icons, and every other case falls back to
 * smaller ones.
 */
@file:JvmName("SquareTariffInfoSizeKt")

package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import android.content.res.Configuration
import androidx.compose.ui.unit.dp

fun Configuration.toTabletSquareTariffInfoSize(
    tariffSize: Int
) = when {
    // screenWidthDp is the width in the current orientation; e.g. 800 in portrait with four
    // tariffs gives 180/240 tiles.
    orientation == Configuration.ORIENTATION_PORTRAIT &&
            screenWidthDp >= 600 &&
            tariffSize == 4 -> {
        SquareTariffInfoSize(
            blockNormalSize = 180.dp,
            blockSelectedSize = 240.dp,
            iconSelectedHeight = 78.dp,
            iconSelectedPadding = 0.dp,
            iconNormalHeight = 32.dp,
            iconNormalPadding = 24.dp
        )
    }

    else -> {
        SquareTariffInfoSize(
            blockNormalSize = 170.dp,
            blockSelectedSize = 210.dp,
            iconSelectedHeight = 56.dp,
            iconSelectedPadding = 0.dp,
            iconNormalHeight = 28.dp,
            iconNormalPadding = 24.dp
        )
    }
}
