/*
 * TextView extensions send each text change to a callback and turn matching substrings into
 * clickable links. They also show or hide the view depending on whether text is given, and report
 * when the line count reaches the limit.
 */
package ru.lorveren.moretv.common.extensions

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
import androidx.core.content.ContextCompat

fun TextView.onTextChanged(callback: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The callback fires here on every edit, and a null sequence is passed on as an empty
        // string.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val str = s?.let { it.toString() } ?: ""
            callback(str)
        }
    })
}

/**
 * The spans are built on a copy of the current text, which is then set back as spannable text.
 */
fun TextView.makeLinks(
    isUnderlineText: Boolean = false,
    vararg links: TextLinkDescription
) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            // super is not called, so without a colour id the link keeps the text's own colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = isUnderlineText
                link.linkColorResId?.let {
                    ds.color = ContextCompat.getColor(context, it)
                }
            }

            override fun onClick(view: View) {
                // Clears the selection left on the tapped span and redraws it before running the
                // action.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.clickAction.onClick(view)
            }
        }
        // Only the first occurrence is linked; if linkText is absent, indexOf gives -1 and setSpan
        // throws.
        val startIndexOfLink = this.text.toString().indexOf(link.linkText)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.linkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod is what delivers touches to the clickable spans.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setTextOrGone(
    text: CharSequence?
) {
    if (text != null) {
        this.apply {
            visibility = View.VISIBLE
            this.text = text
        }
    } else {
        this.apply {
            visibility = View.GONE
        }
    }
}

fun AppCompatTextView.setTextOrGone(
    text: CharSequence?
) {
    if (text != null) {
        this.apply {
            visibility = View.VISIBLE
            this.text = text
        }
    } else {
        this.apply {
            visibility = View.GONE
        }
    }
}

/**
 * Returns true once the laid-out line count reaches maxLines; lineCount is zero before layout.
 */
fun TextView.isOverFilled() = lineCount >= maxLines
