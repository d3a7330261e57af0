/*
 * Renders centered legal text in which two substrings act as links, each with its own callback.
 * The composable finds each link substring in the full text, colors it and tags its range with a
 * string annotation. ClickableText reports the tapped character offset, and the click handler
 * checks which tagged range covers it. Two previews render the block from string resources, first
 * with the default colors and then with an alternate pair.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.core_compose.ui.theme.grey8
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white2

@Composable
internal fun PrivacyAndAgreementBlock(
    modifier: Modifier = Modifier,
    onClickAgreement: () -> Unit,
    onClickPrivacy: () -> Unit,
    fullText: String,
    privacyText: String,
    agreementText: String,
    textColor: Color = grey8,
    linkColor: Color = grey7,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontFamily: FontFamily? = styreneA,
    fontSize: TextUnit = 10.sp,
    lineHeight: TextUnit = 12.sp
) {
    // indexOf matches only the first occurrence. For example, fullText "Read Terms and Privacy"
    // with agreementText "Terms" gives start 5 and exclusive end 10.
    val startAgreement = fullText.indexOf(agreementText)
    val endAgreement = startAgreement + agreementText.length
    // The privacy range is located on its own, so the two links may appear in either order within
    // fullText.
    val startPrivacy = fullText.indexOf(privacyText)
    val endPrivacy = startPrivacy + privacyText.length

    // Link parts are tagged so that clicks on them can be recognized by offset
    val annotatedString = buildAnnotatedString {
        append(fullText)

        // The end index is exclusive, so only the characters of agreementText take the link color,
        // while the rest keeps textColor from the TextStyle.
        addStyle(SpanStyle(color = linkColor), startAgreement, endAgreement)
        // Tag and annotation carry the same value, but the click handler filters by tag only and
        // never reads the annotation value.
        addStringAnnotation(
            tag = "agreement",
            annotation = "agreement",
            start = startAgreement,
            end = endAgreement
        )

        addStyle(SpanStyle(color = linkColor), startPrivacy, endPrivacy)
        addStringAnnotation(
            tag = "privacy",
            annotation = "privacy",
            start = startPrivacy,
            end = endPrivacy
        )
    }

    // ClickableText passes the character offset under the tap to onClick. The annotations, not the
    // link color, decide what counts as a link.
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
        onClick = remember(annotatedString, onClickAgreement, onClickPrivacy) {
            {
                // The handler is remembered against the text and both callbacks, so a new lambda
                // is built only when one of them changes. A recomposition with new callbacks
                // therefore does not keep invoking stale ones.
                Log.d("#test", "PrivacyAndAgreementBlock: ${it}!")
                // A collapsed range with start equal to end asks for annotations covering that
                // single offset. With the range 5 to 10 from the example, a tap at offset 7
                // matches and triggers onClickAgreement.
                annotatedString.getStringAnnotations(
                    "agreement",
                    start = it,
                    end = it
                ).firstOrNull()?.let {
                    Log.d("#test", "PrivacyAndAgreementBlock: !")
                    onClickAgreement()
                }

                // This lookup runs regardless of the agreement result, so if the two ranges
                // overlapped, one tap would fire both callbacks.
                annotatedString.getStringAnnotations(
                    "privacy",
                    start = it,
                    end = it
                ).firstOrNull()?.let {
                    Log.d("#test", "PrivacyAndAgreementBlock: !")
                    onClickPrivacy()
                }
            }
        }
    )
}

@Preview
@Composable
private fun PrivacyAndAgreementBlockPreview1() {

    // Both previews resolve the full text and the two link substrings from string resources, so
    // the links highlight only where the substrings appear verbatim in the full string.
    val privacyAndAgreements = stringResource(
        id = ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_privacy_and_agreements
    )

    PrivacyAndAgreementBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClickAgreement = {},
        onClickPrivacy = {},
        fullText = privacyAndAgreements,
        privacyText = stringResource(ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_privacy),
        agreementText = stringResource(ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_agreement)
    )
}

@Preview
@Composable
private fun PrivacyAndAgreementBlockPreview2() {

    val privacyAndAgreements = stringResource(
        id = ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_privacy_and_agreements
    )

    // This preview differs from the first only in textColor and linkColor.
    PrivacyAndAgreementBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClickAgreement = {},
        onClickPrivacy = {},
        fullText = privacyAndAgreements,
        privacyText = stringResource(ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_privacy),
        agreementText = stringResource(ru.lorveren.moretv.paywall.mobile.R.string.new_long_tariffs_agreement),
        textColor = grey2,
        linkColor = white2
    )
}
