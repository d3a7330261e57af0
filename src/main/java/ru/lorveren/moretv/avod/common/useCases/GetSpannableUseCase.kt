/*
 * Makes the first occurrence of title inside description white and bold, and returns the whole
 * description as a Spannable.
 */
package ru.lorveren.moretv.avod.common.useCases

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

class GetSpannableUseCase {
    operator fun invoke(title: String, description: String): Spannable {
        // Title must occur in description, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start. For example, title "7 days" in "Try 7 days free" spans indices
        // 4 to 10.
        val startIndexTitle = description.indexOf(title)
        val endIndexTitle = startIndexTitle + title.length
        val colorSpanWhite = ForegroundColorSpan(Color.WHITE)
        val boldSpan = StyleSpan(Typeface.BOLD)

        return SpannableString(description).apply {
            setSpan(colorSpanWhite, startIndexTitle, endIndexTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(boldSpan, startIndexTitle, endIndexTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
