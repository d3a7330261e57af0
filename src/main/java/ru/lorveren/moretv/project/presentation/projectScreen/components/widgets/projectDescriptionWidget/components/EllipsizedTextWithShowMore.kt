package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Text layout, which cuts text to specified [maxLines] count and adds [dotsText] and [showMoreText]
 * with specified [showMoreStyle] after the end of the text.
 *
 * The text rendering looks like the same as the usual [Text], but with constraints with enabled [textModifier]
 * fillMaxWidth modifier.
 *
 * @param modifier the modifier for the container of the whole text with [showMoreText]
 * @param textModifier the modifier for only text layout
 * @param style the style of text
 * @param text the text itself
 * @param maxLines text max lines count
 * @param showMoreText the text that appears after the end of [text]
 * @param showMoreStyle the style that [showMoreText] should have
 */
@Suppress("LongMethod")
@Composable
fun EllipsizedTextWithShowMore(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontStyle: FontStyle? = null,
    text: String,
    maxLines: Int,
    showMoreText: String,
    showMoreStyle: SpanStyle = SpanStyle(
        color = white0,
    ),
    dotsText: String,
    textAlign: TextAlign? = null
) {
    // last visible character on the [maxLine] line
    var lastCharIndex by remember(text) { mutableStateOf((text.length - 1).coerceAtLeast(0)) }

    // algorithm is finished when state is true
    // if result string after applying is entirely visible on screen, onTextLayout can be invoked more than 1 times
    // because [lastCharIndex] is not changing, but algorithm is finished
    // so we avoid such behavior with this flag
    var ellipsizeFinished by remember(text) { mutableStateOf(false) }

    // Creating modified text
    // it crops
    val shortedString = text.substring(
        0,
        if ((lastCharIndex + dotsText.length + 5) in text.indices) {
            // Adding dotsText.length + 5 lets the cut reach a little past the last visible
            // character, so the drop below ends near the line end. For example, index 100 with
            // "..." gives an end of 108.
            lastCharIndex + dotsText.length + 5
        } else {
            // Used when that end is not below text.length. This includes the first pass, where
            // lastCharIndex is text.length - 1.
            lastCharIndex
        }
    )

    // Removes as many characters as the appended dots and show-more text take, so the suffix fits
    // on the last line.
    val dropText = shortedString.dropLast(showMoreText.length + dotsText.length)
    var lastNonWhiteSpaceCharIndex = dropText.lastIndex
    // dropping all non-word symbols
    while (
        lastNonWhiteSpaceCharIndex >= 0 &&
        (
            dropText[lastNonWhiteSpaceCharIndex].isWhitespace() ||
                dropText[lastNonWhiteSpaceCharIndex] == '.' ||
                dropText[lastNonWhiteSpaceCharIndex] == '\r' ||
                dropText[lastNonWhiteSpaceCharIndex] == '\n'
            )
    ) {
        // Trailing periods and whitespace are stripped so they don't run into dotsText.
        lastNonWhiteSpaceCharIndex--
    }

    // Empty when only whitespace and periods remained, so only the suffix is shown.
    val textToUse = if (lastNonWhiteSpaceCharIndex < 0) {
        ""
    } else {
        dropText.substring(0, lastNonWhiteSpaceCharIndex + 1)
    }

    val annotatedString = buildAnnotatedString {
        append(textToUse)
        append(dotsText)
        withStyle(showMoreStyle) {
            append(showMoreText)
        }
    }

    val onTextLayout = remember(maxLines, text) {
        { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // Each overflowing layout moves the cut to the end of the last allowed line. That
                // recomposes with a shorter string until nothing overflows. This needs maxLines of
                // at least 1.
                lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1)
            } else {
                // If we've found the result string
                // we can signal the view to finish the search action
                ellipsizeFinished = true
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        // The alpha stays at 0 through the intermediate passes, and the text becomes visible once
        // a layout fits.
        Text(
            text = annotatedString,
            modifier = textModifier
                .fillMaxWidth()
                .alpha(if (ellipsizeFinished) 1f else 0f),
            fontStyle = fontStyle,
            textAlign = textAlign,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}
