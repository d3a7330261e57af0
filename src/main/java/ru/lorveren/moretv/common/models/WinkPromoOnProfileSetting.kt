/*
 * Carries a profile promo setting for Gson; only winkUrl is read from a differently named JSON
 * key.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

data class WinkPromoOnProfileSetting(
    val title: String,
    val button: String,
    val active: Boolean,
    @SerializedName("wink_url") val winkUrl : String
)
