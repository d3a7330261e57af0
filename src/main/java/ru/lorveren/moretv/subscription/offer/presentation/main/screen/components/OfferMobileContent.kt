/*
 * Draws a mobile discount-offer sheet pinned to the bottom of the screen, filled from an
 * OfferScreenInfo and three click callbacks supplied by the caller. From top to bottom it shows a
 * close button, a title, a gradient card with the new and struck-through old price, an error
 * banner that fades in and out, an apply button and an optional cancel button. The caller owns all
 * state: two loading flags and an optional error string. Those flags lock each action button while
 * the other one's request is loading. A badge image overlaps the sheet's rounded top edge.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main.screen.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey9
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferScreenInfo
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BorderGradient0
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BorderGradient100
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BoxGradient0
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BoxGradient100

/**
 * Stateless: it only reads its parameters and reports clicks through the lambdas. It does not stop
 * both loading flags from being true at once; in that case both buttons are disabled and both show
 * loading.
 */
@Composable
fun OfferMobileContent(
    screenInfo: OfferScreenInfo,
    showDisableAutoRenewLoading: Boolean,
    showExecuteModifierLoading: Boolean,
    errorText: String? = null,
    onClickClose: () -> Unit,
    onClickApplyModifier: () -> Unit,
    onClickDisableAutorenew: () -> Unit,
) {
    // Fills the whole available space, so the weighted spacer below has height to absorb.
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Takes all leftover vertical space, pushing the sheet to the bottom. If the content is
        // taller than the screen, the spacer shrinks to zero.
        Spacer(Modifier.weight(1f))
        // The Box lets the badge image draw over the sheet, because the Image is declared after
        // the Column and so sits on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The 40dp top padding sits outside the background, leaving a transparent strip. The
            // 80dp badge is aligned to the Box top, so its lower 40dp overlaps the sheet and it
            // straddles the rounded edge.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .background(
                        color = darkL1,
                        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
                    ),
            ) {
                // Modifier order matters here: padding is applied before background and size. The
                // circular 32dp background is therefore inset 20dp from the top and end, and the
                // tappable area includes that padding.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(darkL3, shape = CircleShape)
                        .size(32.dp),
                ) {
                    Icon(
                        modifier = Modifier.size(12.dp),
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        tint = MaterialTheme.colors.onBackground,
                    )
                }
                // Side padding of 27dp keeps centred long titles away from the sheet edges;
                // lineHeight fixes the spacing between wrapped lines.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, end = 27.dp, top = 8.dp),
                    text = screenInfo.title,
                    fontSize = 20.sp,
                    color = white0,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    fontFamily = styreneA,
                    lineHeight = 24.sp,
                )

                // The card wraps its content instead of filling the width, so its width comes from
                // the price texts plus their horizontal padding. It is centred horizontally, and
                // background and border share the same 16dp shape so the gradient border follows
                // the fill.
                Column(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            brush = Brush.linearGradient(listOf(BoxGradient100, BoxGradient0)),
                            shape = RoundedCornerShape(16.dp),
                        )
                        .border(
                            width = 1.dp,
                            brush = Brush.linearGradient(
                                listOf(
                                    BorderGradient100,
                                    BorderGradient0,
                                ),
                            ),
                            shape = RoundedCornerShape(16.dp),
                        ),
                ) {
                    // Turning off includeFontPadding drops the extra font padding Android adds
                    // above and below the text. The 36sp price then sits exactly within its 40sp
                    // line height, close to the old price.
                    Text(
                        modifier = Modifier
                            .padding(start = 40.dp, end = 32.dp, top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        text = screenInfo.discountPrice,
                        fontSize = 36.sp,
                        color = white0,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center,
                        fontFamily = styreneA,
                        lineHeight = 40.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )

                    // The asymmetric paddings (65/67dp) make the old-price box narrower than the
                    // card. This keeps the strike-through line short.
                    Text(
                        modifier = Modifier
                            .padding(start = 65.dp, end = 67.dp, top = 6.dp, bottom = 10.dp)
                            .align(Alignment.CenterHorizontally)
                            .drawWithCache {
                                // Diagonal strike-through over the old price
                                onDrawWithContent {
                                    // The text is drawn first, so the line painted afterwards lies
                                    // on top of it.
                                    drawContent()
                                    val width = size.width
                                    val height = size.height

                                    // Coordinates are raw pixels, not dp, so the line's tilt
                                    // depends on screen density. It runs from 8px below the
                                    // top-right corner to 10px above the bottom-left. For example,
                                    // a 120×40px box gives a line from (120, 8) to (0, 30).
                                    drawLine(
                                        color = red1.copy(alpha = 0.7f),
                                        start = Offset(width, 8.0f),
                                        end = Offset(0f, height - 10),
                                        strokeWidth = 4f,
                                    )
                                }
                            },
                        text = screenInfo.nonDiscountPrice,
                        fontSize = 16.sp,
                        color = grey9,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center,
                        fontFamily = styreneA,
                        lineHeight = 22.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                }

                // A null or empty errorText hides the banner. While the exit fade runs after
                // errorText turns null, the content stays composed, so the elvis fallback shows
                // the default error string instead of nothing.
                AnimatedVisibility(
                    visible = !errorText.isNullOrEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The outer 77dp padding insets the red background from the sheet edges. The
                    // inner padding then spaces the text inside the red pill, with a slightly
                    // larger bottom (7dp vs 5dp) for descenders.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 77.dp, end = 77.dp, bottom = 20.dp)
                            .background(
                                color = red1,
                                shape = RoundedCornerShape(5.dp),
                            )
                            .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 7.dp),
                        text = errorText ?: stringResource(id = R.string.offer_default_error_text),
                        fontSize = 11.sp,
                        color = white0,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        fontFamily = styreneA,
                        lineHeight = 13.sp,
                    )
                }

                // The apply button is disabled while the auto-renew request is loading, but shows
                // its own spinner only for showExecuteModifierLoading. Together with the cancel
                // button's opposite pair of flags, this keeps one action from starting while the
                // other is in flight.
                MoreGradientButton(
                    modifier = Modifier
                        .padding(horizontal = 50.dp)
                        .fillMaxWidth()
                        .height(54.dp),
                    buttonText = screenInfo.buttonTextApplyModifier,
                    onClickAction = onClickApplyModifier,
                    isEnabled = !showDisableAutoRenewLoading,
                    isLoading = showExecuteModifierLoading,
                    buttonColorStart = blue1,
                    buttonColorEnd = purple1,
                    textSize = 16.sp,
                    cornersRadius = 16.dp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA,
                )

                // The cancel button is shown only when the text is non-null and non-empty. An
                // empty string is treated like null, so no blank button appears. It mirrors the
                // apply button: disabled during modifier loading, spinner during auto-renew
                // loading.
                screenInfo.buttonTextCancelSubscription
                    ?.takeIf(String::isNotEmpty)?.let { text ->
                        MoreDarkGrayButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 16.dp)
                                .width(180.dp)
                                .height(40.dp),
                            text = text,
                            onClick = onClickDisableAutorenew,
                            isEnabled = !showExecuteModifierLoading,
                            isLoading = showDisableAutoRenewLoading,
                            radius = 12.dp,
                            textSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = styreneA,
                        )
                    }

                // Fixed bottom space inside the dark background, so the last button does not sit
                // flush against the screen bottom.
                Spacer(Modifier.height(40.dp))
            }

            // Declared last in the Box so it draws above the sheet. At 80dp tall against the
            // sheet's 40dp top offset, half of it overhangs the sheet.
            Image(
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.TopCenter),
                painter = painterResource(id = R.drawable.offer_discount),
                contentDescription = null,
            )
        }
    }
}

/**
 * Private preview used only by the IDE tooling. It passes a non-empty errorText so the error
 * banner appears in the rendered preview.
 */
@Composable
@Preview
private fun OfferMobileContentPreview() {
    // The button labels come from stringResource, which works here because the preview is itself a
    // composable. Both loading flags are false, so both buttons render enabled and idle.
    OfferMobileContent(
        screenInfo = OfferScreenInfo(
            title = "Дарим скидку 50% на следующий месяц",
            discountPrice = "149 ₽",
            nonDiscountPrice = "299 ₽",
            buttonTextApplyModifier = stringResource(id = R.string.offer_button_text_apply_modifier),
            buttonTextCancelSubscription = stringResource(id = R.string.offer_button_text_disable_autorenew),
        ),
        showDisableAutoRenewLoading = false,
        showExecuteModifierLoading = false,
        errorText = "Что-то пошло не так :(\nНапиши нам на support@streaming.example",
        onClickClose = {},
        onClickApplyModifier = {},
        onClickDisableAutorenew = {},
    )
}
