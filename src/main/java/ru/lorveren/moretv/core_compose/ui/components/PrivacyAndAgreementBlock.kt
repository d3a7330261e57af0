/*
 * Renders a centered consent sentence in which two given phrases are recolored and made tappable,
 * each sending taps to its own callback. The composable finds each phrase's first position in the
 * full text. It marks that span with a link style and a string annotation tagged "agreement" or
 * "privacy", then passes the result to ClickableText. On a tap, the character offset is checked
 * against both tags. Two previews show the same sentence with different colors.
 */
package ru.lorveren.moretv.core_compose.ui.components

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.Grey2
import ru.lorveren.moretv.core_compose.ui.theme.Grey7
import ru.lorveren.moretv.core_compose.ui.theme.Grey8
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White2

/**
 * Each phrase must appear verbatim, with matching case, inside fullText, because its position
 * comes from String.indexOf. hasUnderline applies to both links at once, and fontWeight and
 * fontFamily may be null.
 */
@Composable
fun PrivacyAndAgreementBlock(
    modifier: Modifier = Modifier,
    onClickAgreement: () -> Unit,
    onClickPrivacy: () -> Unit,
    fullText: String,
    privacyText: String,
    agreementText: String,
    textColor: Color = Grey8,
    linkColor: Color = Grey7,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontFamily: FontFamily? = StyreneA,
    fontSize: TextUnit = 10.sp,
    lineHeight: TextUnit = 12.sp,
    hasUnderline: Boolean = false
) {
    // Positions of the two link phrases inside the full text
    val startSuffixText = fullText.indexOf(agreementText)
    // The end index is exclusive. In the preview text the agreement phrase starts at index 37 and
    // is 28 characters long, so its span runs from 37 up to 65.
    val endSuffixText = startSuffixText + agreementText.length

    val startPrivacyText = fullText.indexOf(privacyText)
    // For the privacy phrase in the preview, the start is 68 and the length is 28. Its span runs
    // from 68 up to 96, which is the end of the 96-character text.
    val endPrivacyText = startPrivacyText + privacyText.length

    // The plain text is appended first so that every range indexes into it. Each link gets a style
    // range for its look and a separate annotation range, and the click handler finds the link by
    // searching those annotations by tag.
    val annotatedString = buildAnnotatedString {
        append(fullText)
        addStyle(
            style = SpanStyle(
                color = linkColor,
                textDecoration = if (hasUnderline) TextDecoration.Underline else null
            ),
            start = startSuffixText,
            end = endSuffixText
        )
        addStringAnnotation(
            tag = "agreement",
            annotation = "agreement",
            start = startSuffixText,
            end = endSuffixText
        )

        addStyle(
            style = SpanStyle(
                color = linkColor,
                textDecoration = if (hasUnderline) TextDecoration.Underline else null
            ),
            start = startPrivacyText,
            end = endPrivacyText
        )
        addStringAnnotation(
            tag = "privacy",
            annotation = "privacy",
            start = startPrivacyText,
            end = endPrivacyText
        )
    }

    // The base TextStyle colors the whole text with textColor. The link SpanStyles override only
    // color and decoration, so the links keep the same size, weight, family and line height as the
    // rest.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = lineHeight
        ),
        onClick = { offset ->
            Log.d("#test", "PrivacyAndAgreementBlock: $offset!")

            annotatedString.getStringAnnotations(
                tag = "agreement",
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                Log.d("#test", "PrivacyAndAgreementBlock: !")
                // Both tag lookups run on every tap rather than as else-if. Each callback fires
                // only when the tapped offset falls inside its own annotated span, and a tap
                // anywhere else calls neither.
                onClickAgreement.invoke()
            }

            annotatedString.getStringAnnotations(
                tag = "privacy",
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                Log.d("#test", "PrivacyAndAgreementBlock: !")
                onClickPrivacy.invoke()
            }
        }
    )

}

@Preview(showBackground = true)
@Composable
private fun PrivacyAndAgreementBlockPreview1() {
    // This preview uses the default colors, Grey8 for the body text and Grey7 for the links.
    PrivacyAndAgreementBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClickAgreement = {},
        onClickPrivacy = {},
        fullText = "Оформляя подписку, ты соглашаешься с Пользовательским соглашением и Политикой конфиденциальности",
        privacyText = "Политикой конфиденциальности",
        agreementText = "Пользовательским соглашением"
    )
}

@Preview(showBackground = true)
@Composable
private fun PrivacyAndAgreementBlockPreview2() {
    // This preview uses the same text with Grey2 for the body and White2 for the links.
    PrivacyAndAgreementBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClickAgreement = {},
        onClickPrivacy = {},
        fullText = "Оформляя подписку, ты соглашаешься с Пользовательским соглашением и Политикой конфиденциальности",
        privacyText = "Политикой конфиденциальности",
        agreementText = "Пользовательским соглашением",
        textColor = Grey2,
        linkColor = White2
    )
}
