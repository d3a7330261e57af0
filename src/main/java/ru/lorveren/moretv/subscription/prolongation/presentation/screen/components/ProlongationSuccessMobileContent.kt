/*
 * Renders the success state as a bottom-docked card with a close button, a title, a grey
 * description and a single action button. A Lottie animation, loaded from a raw resource, overlaps
 * the card's top. Apart from the remembered animation composition, the content keeps no state. The
 * two clicks go straight to the caller's callbacks. The layout follows the offer card, with two
 * differences. The card starts 60dp down to make room for the 120dp animation, and the button's
 * bottom padding takes the place of a trailing spacer.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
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
fun ProlongationSuccessMobileContent(screenInfo: ProlongationSuccessScreenInfo,
                               onClickClose: () -> Unit,
                               onClickAction: () -> Unit,) {
    // rememberLottieComposition loads the raw animation asynchronously and keeps the result across
    // recompositions. Its value is null until loading completes, so the animation area starts
    // empty.
    val compositionTv =
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.success_animation))
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The weighted spacer takes all the height the card leaves unused, which pushes the card
        // to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        Box (
            modifier = Modifier.fillMaxWidth()
        ) {
            // The fill starts 60dp below the Box top, which is half the 120dp animation height.
            // The lower half of the animation therefore lies over the card's rounded top.
            Column(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
                    .background(darkL1, shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            ) {
                // The padding lies outside the circle background, so the 32dp circle sits 20dp in
                // from the card's top and end edges. The icon has the hard-coded description
                // "Close" as its accessibility label.
                IconButton(
                    onClick = onClickClose,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .background(darkL3, CircleShape)
                        .size(32.dp),
                    content = {
                        Icon(
                            modifier = Modifier.padding(10.dp),
                            painter = painterResource(id = R.drawable.details_close_arrow),
                            contentDescription = "Close",
                            tint = white0,
                        )
                    }
                )
                // The title uses the full width with 27dp side insets and centred text at a 24sp
                // line height.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 8.dp, end = 27.dp),
                    text = screenInfo.title,
                    color = white0,
                    fontSize = 20.sp,
                    fontFamily = styreneA,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
                // The description uses the same insets as the title but is smaller (13sp) and
                // grey4. A newline in the text splits it into lines spaced at 20sp.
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
                // The 24dp top padding separates the button from the description. The 40dp bottom
                // padding also serves as the card's bottom margin, because no spacer follows.
                MoreBlueButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, top = 24.dp, end = 52.dp, bottom = 40.dp)
                        .height(40.dp),
                    radius = 14.dp,
                    text = screenInfo.buttonText, onClick = onClickAction,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA
                )
            }
            // The animation is declared after the card, so it is drawn over it. It has no align
            // modifier, so it sits at the Box's default top-start position; only its height is
            // fixed.
            LottieAnimation(
                modifier = Modifier.height(120.dp),
                composition = compositionTv.value
            )
        }
    }
}

/**
 * The preview uses sample texts, with the button label taken from a string resource, and empty
 * callbacks.
 */
@Preview
@Composable
private fun ProlongationSuccessMobileContentPreview() {
    ProlongationSuccessMobileContent(
        screenInfo = ProlongationSuccessScreenInfo(
            title = "Бесплатная подписка активирована",
            description = "Смотри сериалы и фильмы\nна more.tv без ограничений",
            buttonText = stringResource(R.string.prolongation_success_button_text)
        ),
        onClickClose = {},
        onClickAction = {}
    )
}
