/*
 * TV paywall settings parsed by Gson, with snake_case keys mapped through SerializedName.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike WinkPaywallSetting, this class has no canShow check and no nullable fields.
 */
data class WinkPaywallTVSetting(
        @SerializedName("trial_text")
        val trialText: String,
        @SerializedName("wink_url")
        val winkUrl: String,
        @SerializedName("more_button")
        val moreButton: String,
        @SerializedName("qr_info")
        val qrInfo: String,
        val active: Boolean
)
