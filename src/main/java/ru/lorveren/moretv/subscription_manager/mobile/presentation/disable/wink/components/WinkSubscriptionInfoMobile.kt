/*
 * Draws an information screen in Jetpack Compose from a WinkSubscriptionInfoScreenInfo and two
 * callbacks. A full-size Box holds two layers: a rounded gradient banner pinned to the top, and a
 * bottom block anchored to the bottom. The bottom block has an orange gradient panel with a close
 * button, the screenInfo title and description, and an action button, plus an image drawn over the
 * panel's top edge. The title, description and button label come from screenInfo. The two
 * callbacks are only passed on to the close and action buttons, so the caller decides what closing
 * or moving on does.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.darkL6
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.WinkSubscriptionInfoScreenInfo

/**
 * onCloseAction runs when the top-right icon button is tapped, and onMoveToWinkAction runs when
 * the wide dark button is tapped. Neither is called during composition.
 */
@Composable
fun WinkSubscriptionInfoMobile(
    screenInfo: WinkSubscriptionInfoScreenInfo,
    onCloseAction: () -> Unit,
    onMoveToWinkAction: () -> Unit
) {
    // Only the top corners are rounded, so the panel's bottom edge stays square against the bottom
    // of the screen.
    val buttonShape = RoundedCornerShape(
        topStart = 28.dp,
        topEnd = 28.dp,
    )

    // Children placed without their own align go to the top-left, so the banner Row sits at the
    // top unless it is given its own alignment.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // Modifier order matters here. The first padding leaves a 35dp side margin and a 40dp top
        // margin outside the gradient. The background then fills only the space that is left. The
        // second padding insets the icon and text 20dp by 16dp inside that gradient.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 35.dp, top = 40.dp, end = 35.dp)
                .background(
                    Brush.horizontalGradient(listOf(darkL3, darkL6)), RoundedCornerShape(20.dp)
                )
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.broken_heart),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            // The 12dp start padding spaces the text from the 32dp icon. Without it, the two would
            // touch, because the Row uses Arrangement.Start with no spacing.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(R.string.auto_renew_subscription_cancel),
                color = white0,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                lineHeight = 22.sp
            )
        }
        // contentAlignment TopCenter only affects children without their own alignment. Here it
        // places the gift Image at the top centre of this Box, above the Column, which has its own
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopCenter
        ) {
            // The 68dp top padding comes before background, so the orange panel starts 68dp below
            // the top of this Box. That leaves a band where the gift image shows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 68.dp)
                    .background(
                        Brush.horizontalGradient(listOf(orange3, orange4)), buttonShape
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // align(Alignment.End) overrides the Column's Start alignment for this button
                // only. The 22dp padding comes before size, so the button is inset 22dp from the
                // panel's top and end edges. The background is transparent, so the circle shape
                // draws nothing visible.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 22.dp, end = 22.dp)
                        .background(
                            color = Color.Transparent, shape = CircleShape
                        )
                        .size(32.dp),
                    onClick = onCloseAction,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "Закрыть",
                            tint = white0,
                        )
                    },
                )
                // Passing includeFontPadding = false through style removes the extra font padding
                // on Android. The explicit size, weight and lineHeight still override the style,
                // so the 28sp line height alone sets the spacing between lines.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                    text = screenInfo.title,
                    color = white0,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    lineHeight = 28.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp),
                    text = screenInfo.description,
                    color = white0,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                )
                // The 40dp bottom padding is the panel's lowest content, so it sets the gap
                // between the button and the bottom edge of the screen. Padding comes before
                // fillMaxWidth and height, so the button is 48dp tall and as wide as the panel
                // minus 20dp on each side.
                MoreDarkGrayButton(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 40.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    radius = 18.dp,
                    textSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    text = screenInfo.button,
                    allCaps = false,
                    fontFamily = montserrat,
                    onClick = onMoveToWinkAction
                )
            }
            // This Image is declared after the Column, so it is drawn on top of it. It has no size
            // modifier and keeps its own intrinsic size. If it is taller than 68dp, it overlaps
            // the top of the orange panel.
            Image(
                painter = painterResource(R.drawable.wink_gift),
                contentDescription = null,
            )
        }
    }
}

/**
 * Renders WinkSubscriptionInfoMobile with fixed sample text and callbacks that do nothing, so the
 * layout can be checked without real data.
 */
@Composable
private fun WinkSubscriptionInfoMobilePreview() {
    WinkSubscriptionInfoMobile(
        screenInfo = WinkSubscriptionInfoScreenInfo(
            title = "Дарим 90 дней подписки\u00a0Wink + more.tv",
            description = "Смотри в 5 раз больше сериалов и фильмов на\u00a0выгодных условиях",
            button = "Активировать",
            linkUrl = "",
        ),
        onCloseAction = {},
        onMoveToWinkAction = {}
    )
}
