/*
 * Maps a device Configuration to a TariffInfoSizes by testing its screen width and height in dp
 * against three thresholds, taking the first match, and falling back to the smallest sizes. Each
 * branch assigns all eleven local vals once before they are passed to the constructor. Nothing is
 * cached, so each call rebuilds the object from the current configuration.
 */
@file:JvmName("TariffInfoSizesKt")

package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun Configuration.toTariffInfoSizes(): TariffInfoSizes {
    // Declared without values, so every when branch must assign each one exactly once, or the code
    // will not compile.
    val blockHeight: Dp
    val titleTextSize: TextUnit
    val titleLineHeight: TextUnit
    val descriptionTextSize: TextUnit
    val descriptionLineHeight: TextUnit
    val iconSelectedHeight: Dp
    val iconNormalHeight: Dp
    val iconNormalTopBottomPadding: Dp
    val iconNormalEndPadding: Dp
    val iconSelectedTopBottomPadding: Dp
    val iconSelectedEndPadding: Dp

    // Order matters: width 600 is tested before any height check, so a screen 600 dp wide or more
    // gets tablet sizes whatever its height. For example, 412x915 fails the first test and matches
    // the second, 412x740 falls to the third, and 360x800 takes the else sizes because its width
    // is under 390.
    when {
        // Большие физические планшеты
        screenWidthDp >= 600 -> {
            blockHeight = 132.dp
            titleTextSize = 20.sp
            titleLineHeight = 24.sp
            descriptionTextSize = 16.sp
            descriptionLineHeight = 20.sp
            iconSelectedHeight = 78.dp
            iconNormalHeight = 32.dp
            iconNormalTopBottomPadding = 50.dp
            iconNormalEndPadding = 16.dp
            // In every branch the selected icon gets zero top, bottom and end padding, so only the
            // normal icon is inset.
            iconSelectedTopBottomPadding = 0.dp
            iconSelectedEndPadding = 0.dp
        }

        // Средние физические телефоны
        screenWidthDp >= 390 && screenHeightDp >= 800 -> {
            blockHeight = 84.dp
            titleTextSize = 20.sp
            titleLineHeight = 24.sp
            descriptionTextSize = 16.sp
            descriptionLineHeight = 20.sp
            iconSelectedHeight = 56.dp
            iconNormalHeight = 32.dp
            iconNormalTopBottomPadding = 26.dp
            iconNormalEndPadding = 16.dp
            iconSelectedTopBottomPadding = 0.dp
            iconSelectedEndPadding = 0.dp
        }

        // Маленькие физические телефоны
        screenWidthDp >= 390 && screenHeightDp >= 700 -> {
            blockHeight = 74.dp
            titleTextSize = 18.sp
            titleLineHeight = 22.sp
            descriptionTextSize = 14.sp
            descriptionLineHeight = 18.sp
            iconSelectedHeight = 56.dp
            iconNormalHeight = 32.dp
            iconNormalTopBottomPadding = 21.dp
            iconNormalEndPadding = 16.dp
            iconSelectedTopBottomPadding = 0.dp
            iconSelectedEndPadding = 0.dp
        }

        // Все остальные устройства
        else -> {
            blockHeight = 68.dp
            titleTextSize = 16.sp
            titleLineHeight = 20.sp
            descriptionTextSize = 12.sp
            descriptionLineHeight = 16.sp
            iconSelectedHeight = 46.dp
            iconNormalHeight = 28.dp
            iconNormalTopBottomPadding = 20.dp
            iconNormalEndPadding = 16.dp
            iconSelectedTopBottomPadding = 0.dp
            iconSelectedEndPadding = 0.dp
        }
    }

    // Named arguments tie each local to its field, because many parameters share the Dp or
    // TextUnit type and a positional order mistake would still compile.
    return TariffInfoSizes(
        blockHeight = blockHeight,
        titleTextSize = titleTextSize,
        titleLineHeight = titleLineHeight,
        descriptionTextSize = descriptionTextSize,
        descriptionLineHeight = descriptionLineHeight,
        iconSelectedHeight = iconSelectedHeight,
        iconNormalHeight = iconNormalHeight,
        iconNormalTopBottomPadding = iconNormalTopBottomPadding,
        iconNormalEndPadding = iconNormalEndPadding,
        iconSelectedTopBottomPadding = iconSelectedTopBottomPadding,
        iconSelectedEndPadding = iconSelectedEndPadding
    )
}
