/*
 * Pairs a tariff id with Compose start and end colors, an info text and a button label.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs

import androidx.compose.ui.graphics.Color

data class TariffSelected(
    val id: Int,
    val startColor: Color,
    val endColor: Color,
    val info: String,
    val buttonText: String
)
