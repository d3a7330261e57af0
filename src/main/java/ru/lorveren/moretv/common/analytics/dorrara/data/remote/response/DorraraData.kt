package ru.lorveren.moretv.common.analytics.dorrara.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the response body, which holds the counter object under dorrara_counter_watching.
 */
data class DorraraData(
    @SerializedName("dorrara_counter_watching")
    val dorraraCounterWatching: DorraraCounterWatching,
)
