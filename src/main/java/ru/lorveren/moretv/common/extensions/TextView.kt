/*
 * TextView helpers for a text-change callback, clickable coloured substrings, and visibility tied
 * to whether the text is null. makeLinks copies the current text into a SpannableString and
 * attaches one ClickableSpan per description. It then installs LinkMovementMethod so that taps
 * reach the spans.
 */
package ru.lorveren.moretv.common.extensions

import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

fun TextView.onTextChanged(callback: (text: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null CharSequence is passed on as an empty string.
            callback.invoke(s?.toString() ?: "")
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    })
}

fun TextView.makeLinks(vararg links: TextLinkDescription) {
    val spannableString = SpannableString(this.text)
    for (link in links) {

        val spanClickListener = object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                // linkColor must be a string that Color.parseColor accepts, such as "#FF0000";
                // otherwise parsing throws.
                ds.color = Color.parseColor(link.linkColor)
            }

            override fun onClick(view: View) {
                // Reset the selection so the clicked link doesn't stay selected
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.clickAction.onClick(view)
            }
        }
        // Only the first occurrence of linkText gets the span; for linkText "terms" in "terms and
        // terms", the span covers indices 0 to 5.
        val startIndexOfLink = text.toString().indexOf(link.linkText)
        spannableString.setSpan(
            spanClickListener, startIndexOfLink,
            startIndexOfLink + link.linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the ClickableSpans would not receive clicks.
    this.movementMethod = LinkMovementMethod.getInstance()
    // BufferType.SPANNABLE keeps the text a Spannable, which the cast in onClick relies on.
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setTextOrGone(text: CharSequence?) {
    if (text != null) {
        visibility = View.VISIBLE
        setText(text)
    } else {
        visibility = View.GONE
    }
}

fun AppCompatTextView.setTextOrGone(text: CharSequence?) {
    if (text != null) {
        visibility = View.VISIBLE
        setText(text)
    } else {
        visibility = View.GONE
    }
}
