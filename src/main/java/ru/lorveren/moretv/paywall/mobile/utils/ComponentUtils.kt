/*
 * Maps a subscription length in months to the pair of theme colors used for a button background.
 */
package ru.lorveren.moretv.paywall.mobile.utils

import androidx.compose.ui.graphics.Color
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.red2
import ru.lorveren.moretv.core_compose.ui.theme.red3
import ru.lorveren.moretv.core_compose.ui.theme.turquoise1
import ru.lorveren.moretv.core_compose.ui.theme.yellow1
import ru.lorveren.moretv.core_compose.ui.theme.yellow2

/**
 * Only 3, 6 and 12 have their own pairs. Any other value, including 0, 1 or a negative number,
 * falls back to purple1 with blue1, so 24 months looks the same as the default.
 */
fun getButtonBackgroundColors(months: Int): Pair<Color, Color> = when (months) {
    3 -> Pair(blue1, turquoise1)
    6 -> Pair(yellow2, yellow1)
    12 -> Pair(red3, red2)
    else -> Pair(purple1, blue1)
}
