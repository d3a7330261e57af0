/*
 * Holds what one long-term tariff promo displays: title, drawable resource id and button text.
 */
package ru.lorveren.moretv.promo.tariffs.data.models

import androidx.annotation.DrawableRes

data class PromoLongTariff(
    val title: String,
    @DrawableRes val imageResourceId: Int,
    val buttonText: String
)
