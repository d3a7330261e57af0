/*
 * Draws a reward card: a dark rounded panel holding a centered title, then either an error banner
 * or a muted description, then a full-width gradient action button. The composable keeps no state
 * of its own. The caller supplies the screen texts, the loading flag and the error message, and
 * receives taps through onButtonClick. Whether errorText is null decides both which middle text
 * appears and whether the button can be pressed, so showing an error and blocking the action
 * always go together. Four previews cover phone and tablet sizes, each with and without an error.
 */
package ru.lorveren.moretv.subscription.offer.presentation.gamification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferAchievedScreenInfo

/**
 * Nothing is remembered between recompositions, so every visible change, including leaving the
 * error or loading state, comes from new argument values supplied by the caller.
 */
@Composable
fun GamificationOfferAchieved(
    screenInfo: GamificationOfferAchievedScreenInfo,
    isButtonLoading: Boolean,
    errorText: String?,
    onButtonClick: () -> Unit,
) {
    // Modifier order matters here. The outer horizontal padding comes before background, so the
    // card sits 16dp inside its parent on each side, and the inner padding keeps content another
    // 16dp from the card edge. On a 360dp-wide parent the card is 328dp wide and the content
    // 296dp. Clip after background keeps child drawing inside the rounded 20dp corners.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(color = darkL3, shape = RoundedCornerShape(size = 20.dp))
            .clip(shape = RoundedCornerShape(size = 20.dp))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Turning off font padding lets the 16sp lineHeight alone set each line's height, so
        // vertical spacing matches the values given here; the same style is repeated on every text
        // below.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = screenInfo.title,
            color = white0,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // An 8dp gap separates the title from whichever message follows it.
        Spacer(modifier = Modifier.height(8.dp))
        // Only null counts as no error: an empty string still takes the banner branch, showing an
        // empty red strip and disabling the button.
        if (errorText != null) {
            // The isTablet branch chains a 400dp width before fillMaxWidth, so the fill works
            // within that bound and the banner is at most 400dp wide, centered by the Column.
            // Without it the banner spans the full content width. No other child is limited this
            // way.
            Text(
                modifier = Modifier
                    .modifyIf(isTablet()) {
                        then(width(400.dp))
                    }
                    .fillMaxWidth()
                    .background(red1, shape = RoundedCornerShape(size = 8.dp))
                    .padding(horizontal = 10.dp, vertical = 7.dp),
                text = errorText,
                color = white0,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 13.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        } else {
            // The description uses white at 60% alpha and 12sp Medium, so it reads dimmer than the
            // title.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = screenInfo.description,
                color = white0.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        // A larger 16dp gap separates the text block from the button.
        Spacer(modifier = Modifier.height(16.dp))
        // isEnabled follows errorText, so the button stays disabled while an error is shown.
        // Loading state is passed through unchanged.
        MoreGradientButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            onClickAction = onButtonClick,
            isLoading = isButtonLoading,
            isEnabled = errorText == null,
            buttonText = screenInfo.button,
            buttonColorStart = blue1,
            buttonColorEnd = purple1,
            cornersRadius = 12.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            textLineHeight = 20.sp
        )
    }
}

/**
 * Phone preview of the normal state: no error, so the description shows and the button is enabled;
 * the description keeps a manual line break.
 */
@Preview
@Composable
private fun GamificationOfferAchievedWidgetPreview1() {
    GamificationOfferAchieved(
        screenInfo = GamificationOfferAchievedScreenInfo(
            title = "Ура! Скидка 25% твоя",
            description = "Подписка на следующий месяц теперь\nещё дешевле. Спасибо, что смотришь more",
            button = "Применить"
        ),
        isButtonLoading = false,
        errorText = null,
        onButtonClick = {},
    )
}

/**
 * Phone preview of the error state, where the banner replaces the description and the button is
 * disabled.
 */
@Preview
@Composable
private fun GamificationOfferAchievedWidgetPreview2() {
    GamificationOfferAchieved(
        screenInfo = GamificationOfferAchievedScreenInfo(
            title = "Ура! Скидка 25% твоя",
            description = "Подписка на следующий месяц теперь\nещё дешевле. Спасибо, что смотришь more",
            button = "Применить"
        ),
        isButtonLoading = false,
        errorText = "Что-то пошло не так. Напиши на support@service.example",
        onButtonClick = {},
    )
}

/**
 * Tablet preview without an error; this description has no manual break, so wrapping depends only
 * on the available width.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun GamificationOfferAchievedWidgetPreview3() {
    GamificationOfferAchieved(
        screenInfo = GamificationOfferAchievedScreenInfo(
            title = "Ура! Скидка 25% твоя",
            description = "Подписка на следующий месяц теперь ещё дешевле. Спасибо, что смотришь more",
            button = "Применить"
        ),
        isButtonLoading = false,
        errorText = null,
        onButtonClick = {},
    )
}

/**
 * Tablet preview with an error, the only preview that renders the banner on a tablet-sized device.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun GamificationOfferAchievedWidgetPreview4() {
    GamificationOfferAchieved(
        screenInfo = GamificationOfferAchievedScreenInfo(
            title = "Ура! Скидка 25% твоя",
            description = "Подписка на следующий месяц теперь\nещё дешевле. Спасибо, что смотришь more",
            button = "Применить"
        ),
        isButtonLoading = false,
        errorText = "Что-то пошло не так. Напиши на support@service.example",
        onButtonClick = {},
    )
}
