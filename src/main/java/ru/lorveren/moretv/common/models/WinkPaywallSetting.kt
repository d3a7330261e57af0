/*
 * Paywall settings parsed by Gson, with snake_case keys mapped through SerializedName.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

data class WinkPaywallSetting(
        @SerializedName("wink_url")
        val winkUrl: String,
        @SerializedName("wink_button_title")
        val winkButtonTitle: String,
        @SerializedName("wink_button_subtitle")
        val winkButtonSubtitle: String,
        @SerializedName("more_button_title")
        val moreButtonTitle: String,
        @SerializedName("more_button_subtitle")
        val moreButtonSubtitle: String,
        val active: Boolean

) {
        /**
         * Needs both conditions, so active true with an empty winkUrl returns false, as does
         * active false with any URL.
         */
        fun canShow() = active && winkUrl.isNotEmpty()
}
