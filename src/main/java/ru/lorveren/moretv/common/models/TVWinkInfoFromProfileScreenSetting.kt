/*
 * Profile-screen link settings, with Gson names given for three snake_case JSON fields.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

data class TVWinkInfoFromProfileScreenSetting (
    val title: String,
    val description: String,
    val button: String,
    @SerializedName("support_email") val supportEmail: String,
    @SerializedName("wink_url") val winkUrl: String,
    @SerializedName("qr_info") val qrInfo: String,
    val active: Boolean
) {
    /**
     * True only when active and winkUrl is non-empty; the other fields are not checked.
     */
    fun canShowWink(): Boolean {
        return active && winkUrl.isNotEmpty()
    }
}
