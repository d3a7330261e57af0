/*
 * Four color constants, named as start and end stops for the prolongation box and border
 * gradients.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation.colors

import androidx.compose.ui.graphics.Color

val BoxGradient0 = Color(0x00202020)
val BoxGradient100 = Color(0x4D1E3644)
val BorderGradient0 = Color(0x001E3644)
val BorderGradient100 = Color(0x4D121721)
