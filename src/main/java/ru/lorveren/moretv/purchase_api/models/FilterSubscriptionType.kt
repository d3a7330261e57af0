/*
 * Subscription filter types, each with a display label; BASIC and PREMIUM share the same label.
 */
package ru.lorveren.moretv.purchase_api.models

import com.google.gson.annotations.SerializedName

enum class FilterSubscriptionType(val text: String){
    /**
     * Gson writes this constant as lowercase "free", but reads either case.
     */
    @SerializedName(value = "free", alternate = ["FREE"]) FREE("Бесплатно"),
    @SerializedName(value = "BASIC", alternate = ["basic"]) BASIC("Подписка"),
    @SerializedName(value = "PREMIUM", alternate = ["premium"]) PREMIUM("Подписка")
}
