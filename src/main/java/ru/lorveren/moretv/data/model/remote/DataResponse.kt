/*
 * Generic Gson envelope: the payload sits under the "data" key and is null when absent.
 */
package ru.lorveren.moretv.data.model.remote

import com.google.gson.annotations.SerializedName

data class DataResponse<T>(
    @SerializedName("data")
    val data: T?
)
