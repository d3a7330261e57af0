/*
 * Shows the profile block for a subscription on hold: a title, a description, a button and a
 * footer in which the rules phrase is highlighted and made tappable. The footer is first built as
 * an annotated string from HoldInfo.footer and HoldInfo.rules. That same string is then both drawn
 * by ClickableText and searched in its click handler. The tag "rules" must therefore match in both
 * places. The button emits UserSubscriptionHoldClick, and a tap inside the rules span emits
 * UserSubscriptionHoldRulesClick.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.profile.domain.model.HoldInfo
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun InfoSubscriptionHold(holdInfo: HoldInfo, onUserAction: (ProfileUserAction) -> Unit) {

    val rulesText = holdInfo.rules
    // indexOf finds only the first occurrence and gives -1 when the phrase is absent. With the
    // preview data, the footer's first line plus its newline take 31 characters, so startIndex is
    // 31.
    val startIndex = holdInfo.footer.indexOf(rulesText)
    // This is computed even when startIndex is -1, but it is used only inside the guard below. In
    // the preview the rules text is 36 characters long, so endIndex is 31 + 36 = 67 (exclusive).
    val endIndex = startIndex + rulesText.length

    val annotatedString = buildAnnotatedString {
        append(holdInfo.footer)

        // If the phrase is missing or the rules text is empty, the footer gets no spans and no
        // annotation. It is then drawn only in ClickableText's base style, and taps on it never
        // fire.
        if (startIndex >= 0 && rulesText.isNotEmpty()) {
            // The end is exclusive, so subtracting one leaves the character just before the rules
            // unstyled. In the preview that is the newline at index 30, so this span covers 0..29.
            // coerceAtLeast(0) turns the range into an empty one when the rules start the footer.
            addStyle(
                style = SpanStyle(
                    color = white0.copy(alpha = 0.5f),
                ),
                start = 0,
                end = (startIndex - 1).coerceAtLeast(0),
            )
            // The brighter 0.75 alpha makes the tappable phrase stand out from the 0.5 base
            // colour; in the preview it covers 31..67.
            addStyle(
                style = SpanStyle(
                    color = white0.copy(alpha = 0.75f),
                ),
                start = startIndex,
                end = endIndex,
            )
            // The click handler finds this annotation by its tag, so its range decides exactly
            // which taps count as rules clicks.
            addStringAnnotation(
                tag = "rules",
                annotation = "rules",
                start = startIndex,
                end = endIndex,
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 20.dp,
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = holdInfo.title,
            color = white2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = holdInfo.description,
            color = white3,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Wrapping the lambda in remember, keyed on onUserAction, keeps the same instance across
        // recompositions until the callback itself changes.
        MoreBlueButton(
            modifier = Modifier
                .height(36.dp)
                .width(200.dp),
            radius = 12.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            text = holdInfo.button,
            isEnabled = true,
            onClick = remember(onUserAction) {
                { onUserAction(ProfileUserAction.UserSubscriptionHoldClick)}
            }
        )
        Spacer(modifier = Modifier.height(11.dp))
        // The base style's 0.5 alpha applies to the whole footer; the spans added above override
        // it only inside their ranges.
        ClickableText(
            modifier = Modifier
                .fillMaxWidth(),
            text = annotatedString,
            style = TextStyle(
                color = white0.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
            onClick = remember(annotatedString, onUserAction) {
                { offset ->
                    Log.d("#test", "InfoSubscriptionHold onclick:${offset}")
                    // The offset is the index of the tapped character. Querying the range
                    // offset..offset returns only annotations covering that character, so a tap
                    // outside 31..67 in the preview gives an empty list and does nothing.
                    annotatedString.getStringAnnotations(
                        tag = "rules",
                        start = offset,
                        end = offset,
                    )
                        .firstOrNull()
                        ?.let {
                            Log.d("#test", "InfoSubscriptionHold onclick:${it}")
                            onUserAction(ProfileUserAction.UserSubscriptionHoldRulesClick)
                        }
                }

            },
        )
    }
}

/**
 * Sample data in which the rules phrase is the footer's second line, which exercises the
 * highlighted and clickable path.
 */
@Preview
@Composable
fun InfoSubscriptionHoldPreview() {
    InfoSubscriptionHold(
        HoldInfo(
            title = "Подписка на паузе",
            description =
                "Доступ к сериалам и фильмам восстановится\n" +
                    "автоматически через 10 дней",
            button = "Восстановить подписку",
            footer =
                "Неистраченных дней подписки: 8\n" +
                    "Полные правила приостановки подписки",
            rules = "Полные правила приостановки подписки",
        ),
        onUserAction = {},
    )
}
