/*
 * Footer settings parsed by Gson, with heading_text renamed to headingText.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

/**
 * Only link is nullable.
 */
data class WinkFooterSettings(
        @SerializedName("heading_text")
        val headingText: String,
        val active: Boolean,
        val link: String?
)
