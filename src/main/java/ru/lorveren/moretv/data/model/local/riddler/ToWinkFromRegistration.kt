/*
 * Gson model for a registration promo block with heading, button text, link and an active flag;
 * the JSON key "heading_text" fills title.
 */
package ru.lorveren.moretv.data.model.local.riddler

import com.google.gson.annotations.SerializedName

data class ToWinkFromRegistration(
    @SerializedName("heading_text") val title: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("link") val link: String,
    @SerializedName("active") val active: Boolean
)
