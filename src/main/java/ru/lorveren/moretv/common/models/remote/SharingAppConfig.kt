package ru.lorveren.moretv.common.models.remote

import com.google.gson.annotations.SerializedName

/**
 * The "is_enabled" key fills isEnabled; the other keys match the field names.
 */
data class SharingAppConfig(
    // имя приложения
    val name: String,

    // доступность
    @SerializedName("is_enabled")
    val isEnabled: Boolean,

    // "приоритет" кнопки
    val priority: Int,

    // диплинк с данными для конкретного приложения
    val deeplink: String
)
