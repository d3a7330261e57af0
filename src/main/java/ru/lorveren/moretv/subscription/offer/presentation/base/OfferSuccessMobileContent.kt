/*
 * Shows a success card at the bottom of a full-screen column, with a Lottie animation overlapping
 * its top edge. The caller's screen info fills the title, description and button text. Both
 * callbacks are passed straight to the close icon and the action button. The only thing held
 * across recompositions is the remembered animation composition.
 */
package ru.lorveren.moretv.subscription.offer.presentation.base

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import ru.lorveren.moretv.core_compose.ui.theme.grey5
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferSuccessScreenInfo

/**
 * Stateless. Every value shown comes from screenInfo, and clicks only call back to the caller, so
 * any dismiss or navigation logic belongs to the caller.
 */
@Composable
fun OfferSuccessMobileContent(
    screenInfo: OfferSuccessScreenInfo,
    onClickClose: () -> Unit,
    onClickAction: () -> Unit,
) {
    // The composition loads asynchronously. The delegated value stays null until loading finishes,
    // and LottieAnimation draws nothing until then, so the card can appear before the animation
    // does.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.success_animation)
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The weight takes all leftover height of the fillMaxSize column and pushes the Box to the
        // bottom. Without it, the card would sit at the top of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Box stacks its children in order at the top-start corner by default, so the animation
        // declared after the card is drawn over it.
        Box(
            Modifier.fillMaxWidth(),
        ) {
            // Padding comes before background, so the rounded dark surface starts 60dp below the
            // Box top. With the 120dp animation, the upper 60dp of the animation sits above the
            // card and the lower 60dp overlaps it.
            Column(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
                    .background(
                        color = darkL1,
                        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                    )
            ) {
                // In this chain, the padding sits outside the circle and size sets the circle to
                // 32dp. align(End) pins the button to the card's right edge, 20dp in from the top
                // and right.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(
                            color = darkL3,
                            shape = CircleShape,
                        )
                        .size(32.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_24),
                        contentDescription = null,
                        tint = grey5
                    )
                }
                // fillMaxWidth is needed for TextAlign.Center to center across the card. The 27dp
                // side padding matches the description below.
                Text(
                    text = screenInfo.title,
                    color = white0,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, end = 27.dp, top = 8.dp),
                )
                Text(
                    text = screenInfo.description,
                    color = grey4,
                    fontSize = 13.sp,
                    fontFamily = styreneA,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, end = 27.dp, top = 8.dp),
                )
                // Because padding precedes height in the chain, the button keeps a 40dp height
                // inside its padding. It takes 24 + 40 + 40 = 104dp vertically, and the 40dp
                // bottom inset forms the card's bottom margin.
                MoreBlueButton(
                    text = screenInfo.buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, end = 52.dp, top = 24.dp, bottom = 40.dp)
                        .height(40.dp),
                    fontFamily = styreneA,
                    fontWeight = FontWeight.Bold,
                    textSize = 11.sp,
                    radius = 14.dp,
                    onClick = onClickAction,
                )
            }
            // No explicit alignment is set, so the animation stays at the Box's top-start.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.height(120.dp)
            )
        }
    }
}

/**
 * Fills the layout with sample text and no-op callbacks. stringResource works here because the
 * preview runs in a composable context.
 */
@Preview
@Composable
private fun OfferSuccessMobileContentPreview() {
    OfferSuccessMobileContent(
        screenInfo = OfferSuccessScreenInfo(
            title = "Скидка активирована",
            description = "Следующее списание произойдет\n24.04.2022 и составит 149 ₽",
            buttonText = stringResource(id = R.string.offer_success_button_text),
        ),
        onClickAction = {

        },
        onClickClose = {

        }
    )
}
