/*
 * Settings for a cancel-subscription info block parsed by Gson.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

/**
 * Only wink_url is renamed; all other keys match the property names.
 */
data class WinkInfoCancelSubscriptionSetting(
        val title: String,
        val description: String,
        val button: String,
        val active: Boolean,
        @SerializedName("wink_url")
        val winkUrl: String
)
