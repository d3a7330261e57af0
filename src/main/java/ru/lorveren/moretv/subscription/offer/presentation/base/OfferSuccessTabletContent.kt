/*
 * Shows a tablet-sized success card for a subscription offer, centred on the screen inside a fixed
 * 428 dp box. The box holds a rounded dark card with a close button, title, description and a blue
 * action button, and a Lottie animation drawn over the card's upper edge. All text comes from
 * OfferSuccessScreenInfo, and the two callbacks go straight to the close button and the action
 * button. A preview renders the layout with sample data.
 */
package ru.lorveren.moretv.subscription.offer.presentation.base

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferSuccessScreenInfo

/**
 * Holds no state except the remembered animation composition, so the caller owns what closing and
 * the action do.
 */
@Composable
fun OfferSuccessTabletContent(
    screenInfo: OfferSuccessScreenInfo,
    onClickClose: () -> Unit,
    onClickAction: () -> Unit,
) {
    // rememberLottieComposition loads the raw resource asynchronously, and its value stays null
    // until parsing finishes. Until then LottieAnimation draws nothing, so the card can appear
    // before the animation does.
    val result = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.success_animation))

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children in declaration order, so the animation declared after the card
        // is drawn on top of it. The width stays at 428 dp whatever the screen width.
        Box(modifier = Modifier.width(428.dp), contentAlignment = Alignment.TopStart) {
            // The 60 dp top padding comes before background, which leaves a transparent strip
            // above the card. That strip is where the upper part of the animation shows.
            Column(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
                    .background(darkL1, RoundedCornerShape(32.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order sets the geometry. Padding comes before background and size, so
                // the 32 dp circle sits 20 dp in from the card's top-right corner. The whole
                // button takes 52 dp of width.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(darkL3, CircleShape)
                        .size(32.dp),
                    onClick = onClickClose,
                    content = {
                        Icon(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            tint = white0
                        )
                    },
                )

                // The title and description share 27 dp side padding, so inside the 428 dp card
                // each text column is 428 - 54 = 374 dp wide.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 8.dp, end = 27.dp),
                    text = screenInfo.title,
                    color = white0,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 8.dp, end = 27.dp),
                    text = screenInfo.description,
                    color = grey4,
                    fontSize = 13.sp,
                    fontFamily = styreneA,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )

                // The 52 dp side padding leaves a 428 - 104 = 324 dp wide button. Because padding
                // comes before height, the button itself is 40 dp tall. As the last child, its 40
                // dp bottom padding forms the card's bottom margin.
                MoreBlueButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, top = 24.dp, end = 52.dp, bottom = 40.dp)
                        .height(40.dp),
                    radius = 14.dp,
                    text = screenInfo.buttonText,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA,
                    onClick = onClickAction
                )
            }

            // At 120 dp tall, twice the card's 60 dp top offset, the animation's top half sits
            // above the card and its bottom half overlaps it.
            LottieAnimation(
                modifier = Modifier.height(120.dp),
                composition = result.value,
            )
        }
    }
}

/**
 * Uses fixed sample title and description text. The button text is read from a string resource, so
 * the preview needs the module's resources.
 */
@Preview
@Composable
private fun OfferSuccessTabletContentPreview() {
    OfferSuccessTabletContent(
        screenInfo = OfferSuccessScreenInfo(
            title = "Скидка активирована",
            description = "Следующее списание произойдет\n24.04.2022 и составит 149 ₽",
            buttonText = stringResource(R.string.offer_success_button_text)
        ),
        onClickClose = {},
        onClickAction = {}
    )

}
