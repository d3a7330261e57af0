/*
 * Edges and corner radius, in Dp, of one rounded rectangle that BluredShape draws.
 */
package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.ui.unit.Dp

data class BluredElement(
    val left: Dp,
    val top: Dp,
    val right: Dp,
    val bottom: Dp,
    val cornerRadius: Dp,
)
