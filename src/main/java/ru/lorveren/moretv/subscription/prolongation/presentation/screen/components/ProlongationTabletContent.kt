/*
 * Renders the prolongation offer for larger screens as a 428dp-wide card centred in the middle of
 * the screen, with all four corners rounded. It takes the same inputs as the mobile offer and
 * shows the same parts: close button, title, gradient badge with the day count and caption, fading
 * error banner, apply button and optional disable-autorenew button. An 80dp gift image overlaps
 * the card's top edge. Each loading flag disables the other action's button, so both cannot be
 * started from the UI at once. Callbacks are invoked unchanged. The layout differs from the mobile
 * variant in placement, width and close icon.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation.screen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.prolongation.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.gray7
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationScreenInfo
import ru.lorveren.moretv.subscription.prolongation.presentation.colors.BorderGradient0
import ru.lorveren.moretv.subscription.prolongation.presentation.colors.BorderGradient100
import ru.lorveren.moretv.subscription.prolongation.presentation.colors.BoxGradient0
import ru.lorveren.moretv.subscription.prolongation.presentation.colors.BoxGradient100

private val CLOSE_ICON = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        modifier = Modifier.padding(9.dp),
        tint = white0,
    )
}

/**
 * This composable is internal, so it can be called only from its own module. It keeps no state:
 * the banner and the loading states change only when the caller passes new values. errorText
 * defaults to null, which hides the banner.
 */
@Composable
internal fun ProlongationTabletContent(
    screenInfo: ProlongationScreenInfo,
    showDisableAutoRenewLoading: Boolean,
    showExecuteModifierLoading: Boolean,
    errorText: String? = null,
    onClickClose: () -> Unit,
    onClickApplyModifier: () -> Unit,
    onClickDisableAutorenew: () -> Unit
) {
    // The column fills the screen and centres the Box in both directions, so the card floats
    // instead of sitting at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is coerced into the incoming constraints, so on a screen narrower than 428dp
        // the Box takes the available width instead.
        Box(
            modifier = Modifier.width(428.dp)
        ) {
            // The fill begins 40dp below the Box top, so the 80dp gift image aligned TopCenter is
            // split evenly: 40dp sits above the card and 40dp over it. All four corners are
            // rounded because the card does not touch any screen edge.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .background(color = darkL1, shape = RoundedCornerShape(32.dp))
            ) {
                // The padding lies outside the circle background. The circle stays 32dp and is
                // inset 20dp from the top and end edges.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(color = darkL3, shape = CircleShape)
                        .size(32.dp)
                ) {
                    // The icon has a fixed size of 12dp and is tinted gray7, whereas the mobile
                    // offer card uses white. contentDescription is null, so the icon gives no
                    // accessibility label.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint = gray7,
                        modifier = Modifier.size(12.dp)
                    )
                }
                // The title uses the full width with 27dp side insets. Newlines in the title
                // produce centred lines spaced at 24sp.
                Text(
                    text = screenInfo.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, end = 27.dp, top = 8.dp),
                    color = white0,
                    fontSize = 20.sp,
                    fontFamily = styreneA,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )

                // The badge wraps its content and is centred horizontally. The 24dp vertical
                // padding comes before background and border, so those gaps stay outside the
                // gradient. Fill and border share a 16dp shape, so the 1dp border follows the
                // rounded corners. Without start and end points, the default linear gradient runs
                // from the top-left to the bottom-right corner.
                Column(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    BoxGradient100,
                                    BoxGradient0
                                )
                            ),
                            shape = RoundedCornerShape(size = 16.dp)
                        )
                        .border(
                            width = 1.dp,
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    BorderGradient100,
                                    BorderGradient0
                                )
                            ),
                            shape = RoundedCornerShape(size = 16.dp)
                        )
                ) {
                    // The asymmetric 31dp and 34dp side padding usually sets the badge width. A
                    // 100dp-wide day count gives a 165dp badge. With includeFontPadding turned
                    // off, Android's extra font padding is dropped, so only the padding and the
                    // 40sp line height control the spacing.
                    Text(
                        text = screenInfo.prolongationDays,
                        modifier = Modifier
                            .padding(start = 31.dp, top = 16.dp, end = 34.dp)
                            .align(Alignment.CenterHorizontally),
                        color = white0,
                        fontSize = 36.sp,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                    // The caption has only vertical padding. The badge is as wide as the wider of
                    // the two texts: if the caption is wider than the day count plus 65dp, its
                    // edges reach the border.
                    Text(
                        text = screenInfo.prolongationText,
                        modifier = Modifier
                            .padding(top = 6.dp, bottom = 10.dp)
                            .align(Alignment.CenterHorizontally),
                        color = white0,
                        fontSize = 16.sp,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }

                // The banner shows only for a non-null, non-empty errorText. During the fade-out
                // the content is still recomposed. A null errorText makes the default string
                // appear until the fade ends, and an empty one leaves a bare red box.
                AnimatedVisibility(
                    visible = !errorText.isNullOrEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The first padding is the outer margin of 77dp at the sides and 20dp at the
                    // bottom. The red background is drawn inside it, and the second padding insets
                    // the text. In that second call, the unnamed 7.dp is the bottom value.
                    Text(
                        text = errorText ?: stringResource(R.string.prolongation_default_error_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 77.dp, end = 77.dp, bottom = 20.dp)
                            .background(color = red1, shape = RoundedCornerShape(5.dp))
                            .padding(start = 10.dp, top = 5.dp, end = 10.dp, 7.dp),
                        color = white0,
                        fontSize = 11.sp,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 13.sp
                    )
                }

                // The button is disabled while the disable-autorenew action is loading. It shows a
                // loading state while showExecuteModifierLoading is true. It has no top padding,
                // so it sits directly under the badge's 24dp gap or under the error banner's 20dp
                // bottom gap.
                MoreBlueButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, end = 52.dp)
                        .height(40.dp),
                    radius = 14.dp,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    text = screenInfo.buttonTextApplyModifier,
                    isEnabled = !showDisableAutoRenewLoading,
                    isLoading = showExecuteModifierLoading,
                    fontFamily = styreneA,
                    onClick = onClickApplyModifier
                )
                // A null or empty button text removes the gray button entirely, and the 40dp
                // spacer then follows the blue button directly.
                if (!screenInfo.buttonTextDisableAutorenew.isNullOrEmpty()) {
                    // The button is disabled while the apply action is loading. It is inset 68dp
                    // on each side and uses montserrat, SemiBold and allCaps = false, unlike the
                    // blue button.
                    MoreDarkGrayButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 68.dp, top = 12.dp, end = 68.dp)
                            .height(40.dp),
                        radius = 14.dp,
                        textSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        text = screenInfo.buttonTextDisableAutorenew,
                        isEnabled = !showExecuteModifierLoading,
                        isLoading = showDisableAutoRenewLoading,
                        allCaps = false,
                        fontFamily = montserrat,
                        onClick = onClickDisableAutorenew
                    )
                }
                // This spacer sets the card's bottom margin below the last visible button.
                Spacer(modifier = Modifier.height(40.dp))
            }
            // The image is declared after the card, so it is drawn over it. Its top lines up with
            // the Box top, which is 40dp above the card fill.
            Image(
                painter = painterResource(R.drawable.prolongation_gift),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * The preview fills every field, including errorText and the disable-autorenew label, so the
 * banner and both buttons all appear. All callbacks are empty.
 */
@Preview
@Composable
private fun ProlongationTabletContentPreview() {
    ProlongationTabletContent(
        screenInfo = ProlongationScreenInfo(
            title = "Дарим море\nфильмов и сериалов",
            prolongationDays = "30 дней",
            prolongationText = "бесплатно",
            buttonTextApplyModifier = "Выбрать подарок",
            buttonTextDisableAutorenew = "Отменить подписку"
        ),
        showDisableAutoRenewLoading = false,
        showExecuteModifierLoading = false,
        errorText = "Что-то пошло не так :(\nНапиши нам на support@service.example",
        onClickClose = {},
        onClickApplyModifier = {},
        onClickDisableAutorenew = {}
    )
}
