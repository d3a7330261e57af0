/*
 * Holds the fields of one analytics event and turns them into JSON whose keys come from the
 * SerializedName annotations, such as device_id and is_trial.
 */
package ru.lorveren.moretv.linkingcardtv.domain.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SberAnalyticsParameters(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("subscriber_id")
    val subscriberId: Long,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("is_trial")
    val isTrial: Boolean,
    @SerializedName("time")
    val time: Long,
    @SerializedName("product")
    val product: String,
) {
    /**
     * Метод для получения параметров событий в json в строке
     */
    fun toJsonString(): String {
        // A new Gson instance is made on every call; for example, isTrial set to true is written
        // as "is_trial":true.
        return Gson().toJson(this)
    }
}
