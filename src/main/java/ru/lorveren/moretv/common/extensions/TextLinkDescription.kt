/*
 * Describes one link for makeLinks: the text to match, an optional colour and a click handler.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import androidx.annotation.ColorRes

data class TextLinkDescription(
    val linkText: String,
    @ColorRes val linkColorResId: Int? = null,
    val clickAction: View.OnClickListener
)
