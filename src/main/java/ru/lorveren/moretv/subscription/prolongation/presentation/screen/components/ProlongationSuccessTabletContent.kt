/*
 * Renders the success state for larger screens as a 428dp-wide card centred in both directions,
 * with all four corners rounded. The card holds a close button, a title, a grey description and
 * one action button. A Lottie animation from a raw resource overlaps the card's top. Only the
 * animation composition is remembered; both clicks go straight to the caller's callbacks. The
 * content, spacing and fonts follow the mobile success card, while the placement, the width and
 * the close icon differ.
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationSuccessScreenInfo

private val CLOSE_ICON = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        modifier = Modifier.padding(9.dp),
        tint = white0,
    )
}

@Composable
fun ProlongationSuccessTabletContent(
    screenInfo: ProlongationSuccessScreenInfo,
    onClickClose: () -> Unit,
    onClickAction: () -> Unit
) {
    // The composition loads asynchronously and is remembered across recompositions. Its value
    // stays null until loading finishes, and until then nothing is drawn in the animation area.
    val animData = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = R.raw.success_animation
        )
    )

    // The column fills the screen and centres its single Box both vertically and horizontally, so
    // the card floats in the middle instead of docking to the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Modifier.width is coerced into the incoming constraints. On a screen narrower than
        // 428dp, the Box takes the full available width instead. TopStart alignment sets where the
        // animation, which has no align modifier, is placed.
        Box(
            modifier = Modifier
                .width(428.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before background, so the fill with all four corners rounded starts
            // 60dp down. That leaves the lower half of the 120dp animation lying over the card.
            Column(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
                    .background(darkL1, RoundedCornerShape(32.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The padding lies outside the circle, so the 32dp circle is inset 20dp from the
                // card's top and end edges.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(darkL3, CircleShape)
                        .size(32.dp)
                ) {
                    // Unlike the mobile variant, this icon has no padding of its own and uses the
                    // circlex drawable.
                    Icon(
                        painter = painterResource(id = R.drawable.circlex),
                        contentDescription = "",
                        tint = white0
                    )
                }
                // The title uses the full card width with 27dp side insets, centred at a 24sp line
                // height.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 8.dp, end = 27.dp),
                    text = screenInfo.title,
                    color = white0,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA,
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                )
                // The description is smaller (13sp) and grey4 with the same insets, so multi-line
                // text stays centred under the title.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 8.dp, end = 27.dp),
                    text = screenInfo.description,
                    color = grey4,
                    fontFamily = styreneA,
                    fontSize = 13.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center
                )
                // The bottom padding of 40dp is the card's bottom margin, because nothing follows
                // the button inside the card.
                MoreBlueButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, top = 24.dp, end = 52.dp, bottom = 40.dp)
                        .height(40.dp),
                    radius = 14.dp,
                    text = screenInfo.buttonText,
                    onClick = onClickAction,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA
                )
            }

            // The animation is drawn after the card and therefore on top of it. It is placed at
            // the Box's top-start corner, with only its height fixed at 120dp.
            LottieAnimation(
                modifier = Modifier
                    .height(120.dp),
                composition = animData.value
            )
        }
    }
}

/**
 * The preview passes a literal button label and empty callbacks. Its arguments are named, so the
 * callbacks can be given in a different order from the declaration.
 */
@Preview
@Composable
private fun ProlongationSuccessTabletContentPreview() {
    ProlongationSuccessTabletContent(
        screenInfo = ProlongationSuccessScreenInfo(
            title = "Бесплатная подписка активирована",
            description = "Смотри сериалы и фильмы\nна more.tv без ограничений",
            buttonText = "Отлично"
        ),
        onClickAction = {},
        onClickClose = {}
    )
}
