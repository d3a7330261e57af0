/*
 * Builds the project text for a TextView, cut so that it fits the view's height and ending with
 * "... " and a "more info" suffix in white. The text is set on the view again and again so that
 * its layout reports the line count, so the view must already have a height and a layout. The line
 * limit is the view's height divided by the font's line height.
 */
package ru.lorveren.moretv.core.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.core.utils.isTablet

fun Project.ellipsizeDescription(context: Context, textView: TextView): SpannableString {
    val suffix = context.getString(R.string.more_info)
    // Tablets, and projects whose brief is null or empty, show the full description. All others
    // show the brief.
    val projectDescription = if (this.brief.isNullOrEmpty() || context.isTablet()) this.description else this.brief
            ?: ""
    // Each pair of line breaks becomes one, so blank lines don't use up rows. Only one pass is
    // made, so "\n\n\n" becomes "\n\n".
    val text = projectDescription
            .replace("\n\n", "\n").replace("\r\n\r\n", "\r\n")

    var textSuffix: String = text + "... " + suffix
    textView.text = textSuffix
    // Row limit example: a height of 300 px and a line height of 40.5 gives 300 / 40 = 7 rows.
    val maxCountOfLines = textView.getAcceptableCountOfLines(textView.getTextLineHeight())
    if (textView.lineCount > maxCountOfLines) {
        // Line end is taken from the first layout and the text is cut further until it fits
        val lineEnd = textView.layout.getLineEnd(maxCountOfLines - 1)
        // The cut removes the suffix length plus this count. With lineEnd 200 and a 9-character
        // suffix, the first try keeps 187 characters, then 186, and so on.
        var ellipsizeNumber = 4
        do {
            // Stops before the substring end would reach zero or below. The last string set on the
            // view is kept.
            if (lineEnd - suffix.length - ellipsizeNumber <= 0) {
                break
            }
            textSuffix = text
                    .substring(0, lineEnd - suffix.length - ellipsizeNumber) + "... " + suffix
            textView.text = textSuffix
            ellipsizeNumber++
        } while (textView.lineCount > maxCountOfLines)
    }
    // lastIndexOf finds the appended suffix even when the description contains the same words
    // earlier.
    val startIndex = textSuffix.lastIndexOf(suffix)
    val sSpan = SpannableString(textSuffix)
    sSpan.setSpan(ForegroundColorSpan(Color.WHITE), if (startIndex > 0) startIndex else 0, textSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return sSpan
}

private fun TextView.getTextLineHeight(): Float {
    val paintMetric = paint.fontMetrics
    // Bottom minus top of the font metrics is taller than ascent plus descent, so the row count
    // leans low.
    return (paintMetric.bottom - paintMetric.top)
}
/**
 * The line height is truncated to Int before the integer division.
 */
private fun TextView.getAcceptableCountOfLines(textLineHeight: Float) = height / textLineHeight.toInt()
