package ru.lorveren.moretv.core_compose.theme

import androidx.compose.ui.unit.sp

/**
 * Text sizes by heading level; the number is the size in sp (H4_18 the font size, H4_24 its line height).
 */
object MoreFontsize {
    val H4_18 = 18.sp
    val H4_24 = 24.sp
}
