/*
 * Per-platform version entry in which Gson maps the JSON key min_version onto minVersion, while
 * url may be null.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

data class MinPlatformVersion(
        val platform: String,
        @SerializedName("min_version")
        val minVersion: String,
        val communication: String,
        val url: String?
)
