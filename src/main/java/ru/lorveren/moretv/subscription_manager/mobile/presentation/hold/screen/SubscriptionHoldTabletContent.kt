/*
 * Renders the tablet layout of the subscription hold screen: a fixed-width card centred on screen,
 * with a round close button drawn over the card's top-right corner. The title, description and
 * button text come from HoldScreenInfo. The two callbacks go straight to the action button and the
 * close button. No state is kept here, so the caller decides what each tap does.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldScreenInfo

@Composable
fun HoldTabletContent(
    screenInfo: HoldScreenInfo,
    onClickClose: () -> Unit,
    onClickOk: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children in order, so the IconButton declared after the card Column draws
        // on top of it. The 508.dp width keeps the card the same size on any screen width.
        Box(
            modifier = Modifier.width(508.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background comes before the padding in the modifier chain, so the rounded fill
            // covers the whole card. Putting the padding first would shrink the painted area
            // inside the insets.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = darkL2,
                        shape = RoundedCornerShape(32.dp),
                    )
                    .padding(
                        start = 32.dp,
                        top = 28.dp,
                        end = 32.dp,
                        bottom = 32.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close button's right edge sits 24 dp in from the card's edge and the button
                // is 32 dp wide, so it covers 24–56 dp from the right. The card's 32 dp padding
                // plus this 24 dp end padding also stops the title 56 dp from the right, so long
                // titles wrap before reaching the button.
                Text(
                    text = screenInfo.title,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                    fontFamily = montserrat,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    color = white0,
                    modifier = Modifier.padding(end = 24.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Turning off includeFontPadding, as for the title, lets lineHeight alone set the
                // text's vertical size, so the 16 dp and 24 dp spacers give the exact gaps.
                Text(
                    text = screenInfo.description,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    fontFamily = montserrat,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    color = white3
                )
                Spacer(modifier = Modifier.height(24.dp))
                // fillMaxWidth here means the card's width minus its padding: 508 − 32 − 32 = 444
                // dp wide by 48 dp tall.
                MoreBlueButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    radius = 18.dp,
                    text = screenInfo.buttonText,
                    fontWeight = FontWeight.Bold,
                    textSize = 11.sp,
                    onClick = onClickOk
                )
            }
            // The padding is applied before the background and size, so the dark circle covers
            // only the 32 dp button. The outer 24 dp only offsets it from the TopEnd corner, which
            // gives a 56 dp footprint in total.
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 24.dp, end = 24.dp)
                    .background(
                        color = darkL3,
                        shape = CircleShape
                    )
                    .size(32.dp),
                onClick = onClickClose,
                content = { SubscriptionHoldTabletCloseIcon() }
            )
        }
    }
}

@Composable
@Preview
private fun HoldTabletContentPreview() {
    // The preview passes empty lambdas for both callbacks, so taps do nothing in the preview.
    HoldTabletContent(
        HoldScreenInfo(
            title = "Подписка приостановлена\nна 30 дней",
            description = "Вернуться к просмотру сериалов и фильмов можно" +
                    " прямо сейчас или после 31.02.2023\n\nДля восстановления доступа исполь" +
                    "зуй раздел «Подписка» на сайте more.tv",
            buttonText = "Хорошо"
        ),
        {},
        {}
    )
}
