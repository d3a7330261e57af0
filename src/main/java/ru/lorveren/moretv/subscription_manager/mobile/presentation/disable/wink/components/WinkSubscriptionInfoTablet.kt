/*
 * Draws the tablet version of an information screen about a Wink offer, shown after auto-renewal
 * has been cancelled. A full-screen Box holds two layers: a notice bar pinned to the bottom, and a
 * centered card built from the title, description and button text in screenInfo. The composable
 * keeps no state of its own. Tapping the close icon calls onCloseAction and tapping the button
 * calls onMoveToWinkAction, so the caller decides what happens next.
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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.darkL6
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.WinkSubscriptionInfoScreenInfo

/**
 * Stateless tablet layout. The caller provides the text through screenInfo and handles both
 * actions through the two callbacks.
 */
@Composable
fun WinkSubscriptionInfoTablet(
    screenInfo: WinkSubscriptionInfoScreenInfo,
    onCloseAction: () -> Unit,
    onMoveToWinkAction: () -> Unit,
) {
    // Box draws its children in declaration order, so the centered card is painted on top of the
    // bottom notice bar wherever the two overlap on short screens.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters here. The first padding comes before background, so the gradient
        // pill ends 40dp above the bottom edge. The second padding comes after background, so it
        // puts 20dp and 16dp of inset inside the pill.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(bottom = 40.dp)
                .background(
                    brush = Brush.horizontalGradient(listOf(darkL3, darkL6)),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // This icon is decorative, so its null contentDescription keeps screen readers on the
            // text next to it.
            Image(
                painter = painterResource(R.drawable.broken_heart),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = stringResource(R.string.auto_renew_subscription_cancel),
                modifier = Modifier.padding(start = 12.dp),
                color = white0,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                lineHeight = 22.sp
            )
        }

        // The card is fixed at 400dp wide and centered. TopCenter aligns both the Column and the
        // gift image to the top of this box, which makes them share the same top edge.
        Box(
            modifier = Modifier
                .width(400.dp)
                .align(Alignment.Center),
            contentAlignment = Alignment.TopCenter
        ) {
            // The 68dp top padding is applied before background, which leaves a transparent band
            // above the orange card. The gift image drawn later covers that band and, if it is
            // taller than 68dp, spills onto the card's top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 68.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(orange3, orange4)),
                        shape = RoundedCornerShape(28.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // align(End) places the close button at the right of the Column. Because padding
                // comes before size, the 32dp button sits inside a 54dp area measured from the
                // card's top-right corner.
                IconButton(
                    onClick = onCloseAction,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 22.dp, end = 22.dp)
                        .background(Color.Transparent, shape = CircleShape)
                        .size(32.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Закрыть",
                        tint = white0,
                    )
                }

                // includeFontPadding = false removes Android's extra font padding, so the 28sp
                // lineHeight alone sets the spacing. The title may contain line breaks, as the
                // preview shows.
                Text(
                    text = screenInfo.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 10.dp, end = 32.dp),
                    color = white0,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                // Styled the same way as the title, at a smaller size with a 20sp line height. The
                // 32dp side padding matches the title so the two text blocks stay aligned.
                Text(
                    text = screenInfo.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 12.dp, end = 32.dp),
                    color = white0,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                // Padding is applied before fillMaxWidth and height, so the button spans the card
                // width minus 64dp and is 48dp tall. Its 32dp bottom padding gives the card its
                // bottom margin.
                MoreDarkGrayButton(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 28.dp, end = 32.dp, bottom = 32.dp)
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
            // The image has no modifier, so it is drawn at its intrinsic size at the top center.
            // It is declared after the Column so it appears above the card.
            Image(
                painter = painterResource(R.drawable.wink_gift),
                contentDescription = null
            )
        }
    }
}

/**
 * Renders the layout with sample text and no-op callbacks. linkUrl is left empty because this
 * composable never reads it.
 */
@Composable
@Preview
private fun WinkSubscriptionInfoTabletPreview() {
    WinkSubscriptionInfoTablet(
        screenInfo = WinkSubscriptionInfoScreenInfo(
            title = "Дарим 90 дней подписки\nWink + more.tv",
            description = "Смотри в 5 раз больше сериалов и фильмов\nна выгодных условиях",
            button = "Активировать",
            linkUrl = ""
        ),
        onCloseAction = {},
        onMoveToWinkAction = {}
    )
}
