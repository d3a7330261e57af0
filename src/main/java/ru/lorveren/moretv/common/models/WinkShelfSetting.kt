/*
 * Describes a shelf and its modal as Gson reads them from snake_case JSON keys, along with a list
 * of WinkProject entries and the shelf's grid position.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

data class WinkShelfSetting(
    @SerializedName("wink_shelf_title")
    val winkShelfTitle: String,
    @SerializedName("wink_shelf_subtitle")
    val winkShelfSubtitle: String,
    @SerializedName("wink_shelf_button")
    val winkShelfButton: String,
    @SerializedName("wink_modal_title")
    val winkModalTitle: String,
    @SerializedName("wink_modal_button")
    val winkModalButton: String,
    @SerializedName("wink_link")
    val winkLink : String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("projects")
    val projects: List<WinkProject>?,
    @SerializedName("position_in_screen_grid")
    val positionInScreenGrid: Int
)
