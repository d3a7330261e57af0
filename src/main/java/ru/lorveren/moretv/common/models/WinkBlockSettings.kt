/*
 * Holds the settings for a Wink stub block as Gson parses them, mapping snake_case keys through
 * SerializedName and matching the other fields by name.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

import ru.lorveren.moretv.data.model.local.WinkStubScreenType

/**
 * buttonText and link are the only nullable fields, so JSON may omit them or send null.
 */
data class WinkBlockSettings(
        @SerializedName("heading_text")
        val headingText: String,
        @SerializedName("description_text")
        val descriptionText: String,
        @SerializedName("button_text")
        val buttonText: String?,
        @SerializedName("support_email")
        val supportEmail: String,
        val active: Boolean,
        val link: String?,
        val type: WinkStubScreenType
)
