/*
 * Holds a link's text, an optional color resource id and a click listener.
 */
package ru.lorveren.moretv.core_ui_mobile.models

import android.view.View

data class TextLinkDescription(
    val linkText: String,
    val linkColorResId: Int? = null,
    val clickAction: View.OnClickListener
)
