/*
 * Turns chosen parts of a text into clickable links. For each link description it finds that text,
 * attaches a span that styles it and forwards taps to its click action. It then enables link
 * movement and sets the text as a spannable.
 */
package ru.lorveren.moretv.core_ui_mobile.extensions

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.core_ui_mobile.models.TextLinkDescription

fun TextView.makeLinks(
    initialText: String,
    isUnderlineText: Boolean = false,
    vararg links: TextLinkDescription,
) {
    val stringBuilder = SpannableString(initialText)
    for (link in links) {
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Resetting the selection to 0 removes the highlight that the link movement method
                // leaves on a tapped link.
                view as TextView
                val selection = (view.text as Spannable)
                Selection.setSelection(selection, 0)
                view.invalidate()
                link.clickAction.onClick(view)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // The underline flag applies to every link, while the colour is set per link.
                // Because super is not called, a link with no colour id keeps the paint's current
                // colour.
                textPaint.isUnderlineText = isUnderlineText
                link.linkColorResId?.let {
                    textPaint.color = ContextCompat.getColor(this@makeLinks.context, it)
                }
            }
        }
        // Precondition: each link text must occur in initialText, and only its first occurrence
        // becomes a link.
        val startIndexOfLink = initialText.indexOf(link.linkText)
        stringBuilder.setSpan(
            clickable, startIndexOfLink, startIndexOfLink + link.linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    // The SPANNABLE buffer type keeps the spans and lets onClick cast the view's text to
    // Spannable.
    setText(stringBuilder, TextView.BufferType.SPANNABLE)
}
