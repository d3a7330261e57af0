/*
 * Lists the subscription levels, each with a text (BASIC and PREMIUM share one); Gson accepts both
 * upper- and lower-case JSON names for every constant.
 */
package ru.lorveren.moretv.purchase_api.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionType(val text: String) {
    @SerializedName(value = "free", alternate = ["FREE"])
    FREE("Бесплатно"),
    @SerializedName(value = "BASIC", alternate = ["basic"])
    BASIC("Подписка"),
    @SerializedName(value = "PREMIUM", alternate = ["premium"])
    PREMIUM("Подписка")
}
