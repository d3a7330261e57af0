/*
 * Draws a stateless promo card of fixed 220dp height: a rounded gradient panel, a poster image on
 * the right, a title, and a full-width button at the bottom. The caller supplies the button label
 * and a callback. A click forwards ProfileUserAction.PromoCardButtonClick to that callback, so the
 * screen that owns the action handling decides what happens.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.promoBlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun PromoCard(
    modifier: Modifier = Modifier,
    buttonText : String,
    onUserAction : (ProfileUserAction) -> Unit
) {
    // With no start or end offsets given, the gradient runs diagonally from the top-left corner
    // (darkL1) to the bottom-right corner (darkL2) of the panel.
    val gradient = Brush.linearGradient(
        0.0f to darkL1,
        1.0f to darkL2,
    )
    Box(
        modifier = modifier
            .padding(top = 10.dp)
            .height(220.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The panel starts 14dp below the top of the outer Box, while the poster fills the full
        // height. This lets the image rise above the panel's top edge.
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxSize()
                .background(brush = gradient, shape = RoundedCornerShape(22.dp))
                .clip(shape = RoundedCornerShape(22.dp))
        )
        Image(
            painter = painterResource(id = R.drawable.promo_poster),
            contentDescription = "Promo",
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopEnd)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 34dp top padding is the panel's 14dp offset plus 20dp of space inside the panel.
            Text(
                text = stringResource(id = R.string.pi_promo),
                modifier = Modifier.padding(start = 24.dp, top = 34.dp),
                color = white2,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat
            )
            // The weighted Spacer takes up the leftover height of the 220dp box, which pushes the
            // button down to the bottom of the card.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // The bottom padding is applied before the 40dp height, so the button and its padding
            // together fill the lowest 64dp of the card.
            MoreBlueButton(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = buttonText,
                onClick = {onUserAction(ProfileUserAction.PromoCardButtonClick)}
            )
        }
    }
}

/**
 * The no-op callback means clicks in the preview do nothing.
 */
@Preview
@Composable
fun PromoCardPreview() {
    PromoCard(
        buttonText = "Первые 7 дней бесплатно",
        onUserAction = {}
    )
}
