/*
 * Draws a promo card of fixed height as layers stacked in one Box, where later children paint over
 * earlier ones: a rounded orange gradient panel, a centred bold title, a dark button at the
 * bottom, then confetti and gift images on top. The only logic picks the title's font size from
 * the screen width. Tapping the button passes ProfileUserAction.OpenWink carrying winkUrl to
 * onUserAction, so the caller decides what opening it means.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.promoBlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.orange5
import ru.lorveren.moretv.core_compose.ui.theme.orange6
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun PromoWinkCard(
    modifier: Modifier = Modifier,
    title: String,
    button: String,
    winkUrl: String,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // Widths above 360dp give 20sp and anything else gives 17sp, so 411dp gives 20sp while exactly
    // 360dp gives 17sp. Keying remember on screenWidth recomputes the size when the width changes,
    // for example on rotation.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val maxLine = remember(key1 = screenWidth) {
        derivedStateOf {
            if (screenWidth > 360) {
                20.sp
            } else {
                17.sp
            }
        }
    }

    // Children sit at the top start unless they set their own align, as the button and images do.
    Box(
        modifier = modifier.height(206.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 20dp top inset leaves space for the 56dp gift image, which then overlaps the panel's
        // top edge by 36dp. With the 16dp bottom inset, the panel is 206 - 20 - 16 = 170dp tall.
        Box(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 16.dp)
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colorStops = *arrayOf(
                            0f to orange5,
                            1f to orange6
                        )
                    ),
                    shape = RoundedCornerShape(24.dp)
                )
                .clip(
                    shape = RoundedCornerShape(24.dp)
                )
        )
        // The 58dp top padding puts the title 2dp below the gift image's bottom edge. Side padding
        // is 100dp on tablets and 30dp otherwise. Turning off font padding keeps the text's top on
        // that offset, with line height fixed at 24sp.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isTablet()) 100.dp else 30.dp,
                    end = if (isTablet()) 100.dp else 30.dp,
                    top = 58.dp
                ),
            color = white0,
            fontSize = maxLine.value,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        // With 32dp bottom padding, the 48dp button ends 16dp above the panel's bottom edge.
        MoreDarkGrayButton(
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.BottomCenter),
            colorDefault = black,
            text = button,
            radius = 18.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            onClick = { onUserAction(ProfileUserAction.OpenWink(winkUrl)) }
        )
        // Declared after the button, so the 104dp confetti image draws over it. A null
        // contentDescription makes accessibility services treat it as decorative.
        Image(
            modifier = Modifier
                .height(104.dp)
                .align(Alignment.BottomCenter),
            painter = painterResource(R.drawable.confetti_group),
            contentDescription = null
        )
        // Drawn last, so it sits above the panel's top edge.
        Image(
            modifier = Modifier
                .height(56.dp)
                .align(Alignment.TopCenter),
            painter = painterResource(R.drawable.giftillustration),
            contentDescription = null
        )
    }
}

/**
 * Preview with a Russian locale, an empty URL and a no-op action handler.
 */
@Preview(
    locale = "ru"
)
@Composable
private fun PromoWinkCardPreview() {
    PromoWinkCard(
        title = "Дарим 90 дней подписки\u00a0Wink\u00a0+\u00a0more.tv",
        button = "активировать",
        winkUrl = "",
        onUserAction = {}
    )
}
