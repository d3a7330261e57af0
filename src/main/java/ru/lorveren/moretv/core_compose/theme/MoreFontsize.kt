package ru.lorveren.moretv.core_compose.theme

import androidx.compose.ui.unit.sp

/**
 * Text sizes by style: H4_18 is the H4 font size, H4_24 its line height.
 */
object MoreFontsize {
    val H4_18 = 18.sp
    val H4_24 = 24.sp
}
