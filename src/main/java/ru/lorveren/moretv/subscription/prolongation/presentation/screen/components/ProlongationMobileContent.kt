/*
 * Renders the prolongation offer as a card docked to the bottom of the screen. The card is filled
 * from a ProlongationScreenInfo and driven by two loading flags and an optional error text from
 * the caller. It shows a close button, a title, a gradient badge with the day count and its
 * caption, a fading error banner and an apply button. A disable-autorenew button appears only when
 * there is text for it, and a gift image overlaps the card's top edge. The two loading flags
 * cross-disable the buttons, so while one action shows loading the other button cannot be pressed.
 * Each click is passed straight to its callback.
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
 * The composable keeps no state of its own. To change the screen, the caller must update
 * errorText, showExecuteModifierLoading and showDisableAutoRenewLoading in response to the
 * callbacks. errorText defaults to null, which keeps the error banner hidden.
 */
@Composable
fun ProlongationMobileContent(
    screenInfo: ProlongationScreenInfo,
    showDisableAutoRenewLoading: Boolean,
    showExecuteModifierLoading: Boolean,
    errorText: String? = null,
    onClickClose: () -> Unit,
    onClickApplyModifier: () -> Unit,
    onClickDisableAutorenew: () -> Unit,
) {
    // The column fills the whole screen so that the weighted spacer below can take all the height
    // the card leaves unused.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Column measures the unweighted card first and then gives the remaining height to this
        // spacer, which pushes the card to the bottom. If the card is taller than the screen, the
        // spacer gets zero height.
        Spacer(
            modifier = Modifier.weight(
                weight = 1f
            )
        )
        // The Box stacks the card and the gift image in declaration order, so the image, declared
        // last, is drawn over the card.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before background, so the dark fill with its rounded top corners
            // starts 40dp below the Box top. The 80dp gift image, aligned TopCenter, therefore has
            // 40dp above the card and 40dp over its fill.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .background(
                        color = darkL1,
                        shape = RoundedCornerShape(
                            topStart = 32.dp,
                            topEnd = 32.dp
                        )
                    )
            ) {
                // Modifier order sets the geometry. The padding lies outside the circle
                // background, so the circle is exactly 32dp and sits 20dp in from the card's top
                // and end edges. If size came before padding, the circle would shrink to 32 - 20 =
                // 12dp.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(
                            start = 0.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 0.dp
                        )
                        .background(
                            shape = CircleShape,
                            color = darkL3
                        )
                        .size(32.dp),
                ) {
                    // contentDescription is null, so the icon adds no label of its own for
                    // accessibility services.
                    Icon(
                        painter = painterResource(id = R.drawable.prolongation_close_icon),
                        tint = Color.White,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                    )
                }
                // The title uses the full card width with 27dp side insets and centred text. A
                // newline in the title, as in the preview, produces two lines spaced at 24sp.
                Text(
                    text = screenInfo.title,
                    textAlign = TextAlign.Center,
                    color = white0,
                    fontFamily = styreneA,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 27.dp,
                            top = 8.dp,
                            end = 27.dp,
                            bottom = 0.dp
                        )
                )
                // The badge wraps its content and is centred. Its vertical padding comes before
                // background, so the 24dp gaps above and below stay outside the gradient.
                // Background and border share a 16dp rounded shape, so the 1dp border follows the
                // fill's corners. Brush.linearGradient without start and end points runs from the
                // top-left to the bottom-right corner.
                Column(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            shape = RoundedCornerShape(
                                16.dp
                            ),
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    BoxGradient100,
                                    BoxGradient0
                                )
                            )
                        )
                        .border(
                            width = 1.dp,
                            shape = RoundedCornerShape(
                                16.dp
                            ),
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    BorderGradient100,
                                    BorderGradient0
                                )
                            )
                        )
                ) {
                    // The 31dp start and 34dp end padding usually set the badge width. A day count
                    // 100dp wide gives a 165dp badge, unless the caption below is wider. With
                    // includeFontPadding turned off, Android's extra font padding is dropped, so
                    // the 16dp top padding and the 40sp line height alone control the spacing.
                    Text(
                        text = screenInfo.prolongationDays,
                        textAlign = TextAlign.Center,
                        color = white0,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Bold,
                        fontSize = 36.sp,
                        lineHeight = 40.sp,
                        modifier = Modifier
                            .padding(
                                start = 31.dp,
                                top = 16.dp,
                                end = 34.dp,
                                bottom = 0.dp
                            )
                            .align(Alignment.CenterHorizontally),
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                    // The caption has no horizontal padding. When it is wider than the day count,
                    // it sets the badge width and its text runs to the border. Its 10dp bottom
                    // padding closes the badge.
                    Text(
                        text = screenInfo.prolongationText,
                        textAlign = TextAlign.Center,
                        color = white0,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 6.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            )
                            .align(Alignment.CenterHorizontally),
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }
                // The banner is visible only when errorText is neither null nor empty.
                // AnimatedVisibility keeps composing this content while it fades out. If errorText
                // becomes null, the default string shows during the fade. If errorText becomes
                // empty, an empty red box fades instead.
                AnimatedVisibility(visible = !errorText.isNullOrEmpty(), enter = fadeIn(), exit = fadeOut()) {
                    // The first padding is an outer 77dp side margin and 20dp bottom gap. The red
                    // rounded background is drawn inside it, and the second padding insets the
                    // text within the red area by 10/5/10/7dp.
                    Text(
                        text = errorText ?: stringResource(R.string.prolongation_default_error_text),
                        textAlign = TextAlign.Center,
                        color = white0,
                        fontFamily = styreneA,
                        fontWeight = FontWeight.Medium,
                        fontSize = 11.sp,
                        lineHeight = 13.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 77.dp,
                                top = 0.dp,
                                end = 77.dp,
                                bottom = 20.dp,
                            )
                            .background(
                                red1,
                                RoundedCornerShape(
                                    5.dp
                                )
                            )
                            .padding(
                                start = 10.dp,
                                top = 5.dp,
                                end = 10.dp,
                                bottom = 7.dp
                            )
                    )
                }
                // The button is disabled while the disable-autorenew action is loading. It shows
                // its own loading state while showExecuteModifierLoading is true.
                MoreBlueButton(
                    text = screenInfo.buttonTextApplyModifier,
                    isEnabled = !showDisableAutoRenewLoading,
                    isLoading = showExecuteModifierLoading,
                    radius = 14.dp,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 52.dp,
                            top = 0.dp,
                            end = 52.dp,
                            bottom = 0.dp
                        )
                        .height(40.dp),
                    onClick = onClickApplyModifier
                )
                // A null or empty buttonTextDisableAutorenew removes the gray button entirely. The
                // blue button is then followed directly by the 40dp bottom spacer.
                if (!screenInfo.buttonTextDisableAutorenew.isNullOrEmpty()) {
                    // This button is the mirror of the blue one: it is disabled while the apply
                    // action is loading. It is 16dp narrower on each side (68dp against 52dp). It
                    // also uses montserrat, SemiBold and allCaps = false, where the blue button
                    // uses styreneA.
                    MoreDarkGrayButton(
                        text = screenInfo.buttonTextDisableAutorenew,
                        isLoading = showDisableAutoRenewLoading,
                        radius = 14.dp,
                        allCaps = false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 68.dp,
                                top = 12.dp,
                                end = 68.dp,
                                bottom = 0.dp
                            )
                            .height(40.dp),
                        fontFamily = montserrat,
                        fontWeight = FontWeight.SemiBold,
                        textSize = 11.sp,
                        onClick = onClickDisableAutorenew,
                        isEnabled = !showExecuteModifierLoading,
                    )
                }
                // This spacer is the card's bottom gap; the space under the last visible button
                // comes only from here.
                Spacer(modifier = Modifier.height(40.dp))
            }
            // The image is declared after the card, so it is drawn on top. TopCenter puts its top
            // at the Box top, 40dp above where the card fill begins.
            Image(
                painter = painterResource(id = R.drawable.prolongation_gift),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * The first preview renders the card on a tall phone-sized spec. The second uses a 320x240dp spec,
 * which is shorter than the roughly 480dp card, so the weighted spacer collapses to zero there.
 */
@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    showBackground = true,
    device = "spec:width=320dp,height=240dp,dpi=440"
)
@Composable
private fun ProlongationMobileContentPreview() {
    // The trailing empty lambda is the last parameter, onClickDisableAutorenew. Both button labels
    // come from string resources, and errorText is set, so the preview shows both buttons and the
    // error banner.
    ProlongationMobileContent(screenInfo = ProlongationScreenInfo("Дарим море\nфильмов и сериалов", "30 дней", "бесплатно", stringResource(R.string.prolongation_button_text_apply_modifier), stringResource(R.string.prolongation_button_text_disable_autorenew)), errorText = "Что-то пошло не так :(\nНапиши нам на support@service.example", showDisableAutoRenewLoading = false, showExecuteModifierLoading = false, onClickClose = {}, onClickApplyModifier = {}) {
    }
}
