/*
 * Fits text into a TextView's measured height with a colored trailing suffix, and builds
 * spannables from a string resource with %s slots. setEllipsizedTextOrGone waits for layout so the
 * view's height is known. getEllipsizedText then sets shorter and shorter text on the view and
 * rereads lineCount until the text fits in the height divided by the font line height.
 * prepareTextForSpannable places the given spannables between the pieces of the resource string,
 * so their spans are kept.
 */
package ru.lorveren.moretv.core.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ru.lorveren.moretv.core.R

//region TextView Extensions

fun TextView.setEllipsizedTextOrGone(text: String?, @StringRes ellipseTextRes: Int = R.string.ellipse_text) {
    if (text == null) {
        visibility = View.GONE
    } else {
        val ellipsizedText = context.getString(ellipseTextRes)

        visibility = View.VISIBLE

        // Height and lineCount only mean something after layout, so the trimming waits for the
        // next global layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the relayout caused by setText below does not
                // trim the text again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val text = getEllipsizedText(this@setEllipsizedTextOrGone, text, ellipsizedText)
                setText(text)
            }
        })
    }
}

private fun getEllipsizedText(textView: TextView, text: String, ellipseText: String): SpannableString {
    var resultText: String

    resultText = text.replace("\n\n", "\n")
    resultText = resultText.replace("\r\n\r\n", "\r\n")

    // Text without the ellipsis suffix, trimmed on each pass below
    val cleanedText = resultText

    resultText = "$resultText... $ellipseText"
    textView.text = resultText

    // At least one line is kept even when the view is shorter than one text line.
    val acceptableCountOfLines = getAcceptableCountOfLines(textView, getTextLineHeight(textView)).coerceAtLeast(1)

    if (textView.lineCount > acceptableCountOfLines) {
        val lineEnd = textView.layout.getLineEnd(acceptableCountOfLines - 1)
        // The cut starts at 4, the length of "... ", and grows by one character on each pass until
        // the text plus suffix fits.
        var addition = 4

        do {
            val preparedText = cleanedText.substring(0, lineEnd - ellipseText.length - addition++)
            resultText = "$preparedText... $ellipseText"

            textView.text = resultText
        } while (textView.lineCount > acceptableCountOfLines)
    }

    // If the suffix is not found, lastIndexOf gives -1, and then the whole text gets colored.
    val startIndex = resultText.lastIndexOf(ellipseText)

    val ellipsized = SpannableString(resultText)
    ellipsized.setSpan(
            ForegroundColorSpan(Color.WHITE),
            if (startIndex > 0) startIndex else 0,
            resultText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return ellipsized
}

private fun getTextLineHeight(textView: TextView): Float {
    val paint = textView.paint
    val fontMetrics = paint.fontMetrics

    return fontMetrics.bottom - fontMetrics.top
}

private fun getAcceptableCountOfLines(textView: TextView, textLineHeight: Float): Int {
    // Line height is truncated before dividing: a 300px view with 42.6px lines gives 300 / 42 = 7
    // lines.
    return textView.height / textLineHeight.toInt()
}

//endregion

//region Fragment Exensions

fun Fragment.getSpannedString(@StringRes resId: Int, vararg formatArgs: SpannableString): Spannable {
    return prepareTextForSpannable(getString(resId), *formatArgs)
}

private fun prepareTextForSpannable(text: String, vararg spans: SpannableString): Spannable {
    // For example, "a %s b %s" splits into ["a ", " b ", ""]; chunk i goes before span i and the
    // last chunk closes the text, so there must be no more spans than placeholders.
    val splitted = text.split("%s")
    val spannableTextBuilder = SpannableStringBuilder()
    var currentSpan = 0

    for (span in spans) {
        spannableTextBuilder.apply {
            append(splitted[currentSpan])
            append(span)
        }

        ++currentSpan
    }

    with(spannableTextBuilder) {
        append(splitted.last())
        return SpannableString.valueOf(this)
    }
}

//endregion
