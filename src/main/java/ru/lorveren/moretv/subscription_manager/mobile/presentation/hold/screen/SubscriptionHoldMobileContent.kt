/*
 * Renders a subscription-hold card pinned to the bottom of the screen, showing a title,
 * description and full-width button taken from a HoldScreenInfo, with a round close button drawn
 * over the card's top-right corner. The composable keeps no state of its own and only forwards
 * taps to the onClickOk and onClickClose callbacks, so the caller decides what confirming or
 * dismissing does. A private preview supplies sample text and empty callbacks.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldScreenInfo

/**
 * The card's height comes from its text and spacing alone, since the weighted spacer takes
 * whatever space is left above. With no scroll modifier, longer text makes the card grow upward.
 */
@Composable
fun HoldMobileContent(
    screenInfo: HoldScreenInfo,
    onClickClose: () -> Unit,
    onClickOk: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Pushes the card to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        // A Box lets the close button sit on top of the card's column instead of taking a row of
        // its own, so the title, description and button keep their positions.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Only the top corners are rounded, because the two arguments set topStart and topEnd
            // while the bottom corners default to zero. The background comes before the padding,
            // so the 32.dp inset lies inside the coloured area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = darkL2,
                        shape = RoundedCornerShape(32.dp, 32.dp)
                    )
                    .padding(32.dp)
            ) {
                // The end padding keeps the title clear of the close button. The title stops 32 +
                // 24 = 56.dp from the card's right edge, and the button spans from 24 to 56.dp
                // from that edge, so the two just meet. Turning includeFontPadding off lets
                // lineHeight alone set the vertical spacing.
                Text(
                    modifier = Modifier.padding(end = 24.dp),
                    text = screenInfo.title,
                    color = white0,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    lineHeight = 24.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = screenInfo.description,
                    color = white3,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    lineHeight = 20.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
                Spacer(modifier = Modifier.height(24.dp))
                MoreBlueButton(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    radius = 14.dp,
                    onClick = onClickOk,
                    text = screenInfo.buttonText,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Modifier order matters here. Padding is applied before the background and size, so
            // the 28/24.dp offset stays outside the circle and the dark circle is exactly 32.dp
            // across.
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 28.dp, end = 24.dp)
                    .background(color = darkL3, shape = CircleShape)
                    .size(32.dp),
                onClick = onClickClose,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    modifier = Modifier,
                    contentDescription = "Close Icon",
                    tint = white0
                )
            }
        }
    }
}

/**
 * The preview renders only this stateless content. The newlines in the sample strings show up as
 * line breaks in the Text composables.
 */
@Preview
@Composable
private fun HoldMobileContentPreview() {
    HoldMobileContent(
        screenInfo = HoldScreenInfo(
            title = "Подписка приостановлена\nна 30 дней",
            description = "Вернуться к просмотру сериалов и фильмов можно прямо сейчас или после 31.02.2023\n\nДля восстановления доступа используй раздел «Подписка» на сайте videoservice.example",
            buttonText = "Хорошо",
        ),
        onClickClose = {},
        onClickOk = {},
    )
}
