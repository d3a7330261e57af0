/*
 * Start and end colors for the gradients of the offer box and its border.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main.colors

import androidx.compose.ui.graphics.Color

val BoxGradient0 = Color(0x202020)
val BoxGradient100 = Color(0x4D1E3644)
val BorderGradient0 = Color(0x1E3644)
val BorderGradient100 = Color(0x4D121721)
