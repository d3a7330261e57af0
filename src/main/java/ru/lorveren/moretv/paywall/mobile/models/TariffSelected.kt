/*
 * Selected tariff data: a Compose start and end Color, info text and button label.
 */
package ru.lorveren.moretv.paywall.mobile.models

import androidx.compose.ui.graphics.Color

data class TariffSelected(
    val id: Int,
    val startColor: Color,
    val endColor: Color,
    val info: String,
    val buttonText: String
)
