/*
 * Draws a promo card for long-term tariffs: a 200 dp red rounded box holding a decorative percent
 * image, a large discount figure, the description and a white button. The box's children are drawn
 * in declaration order, so the image sits underneath and the text and button are drawn over it.
 * The card keeps no state of its own. A button tap is reported to the caller as
 * ProfileUserAction.LongTariffsClick through onUserAction. Two previews render the same sample
 * data at different widths.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.promoBlock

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreWhiteButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.PromoLongTariff
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun PromoLongTariffsCard(
    modifier: Modifier = Modifier,
    promoLongTariff: PromoLongTariff,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // The height is fixed, so each child is placed by its own align or padding rather than flowing
    // one after another.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(
                color = red1,
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        // A null contentDescription marks the image as decorative for accessibility services. On
        // tablets the horizontal inset is 60 dp (56 + 4); otherwise it is 16 dp. FillWidth scales
        // the image to the padded width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.promo_long_tariff_percent),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(
                    horizontal = if (isTablet()) 56.dp + 4.dp else 16.dp
                ),
            contentScale = ContentScale.FillWidth
        )
        // The Row wraps its content and is aligned to TopCenter, so the number and the percent
        // sign are centred together as one group. CenterVertically lines up the smaller sign with
        // the middle of the larger number.
        Row(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The discount gets a leading en dash, so a discount of 40 shows as "–40". Turning off
            // includeFontPadding drops Android's extra font padding, so the 90 sp glyphs sit tight
            // against the top of the card.
            Text(
                text = "–${promoLongTariff.discount}",
                color = white0,
                fontSize = 90.sp,
                fontWeight = FontWeight.Black,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = "%",
                color = white0,
                fontSize = 68.sp,
                fontWeight = FontWeight.Black,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
        // The 96 dp top padding starts the column below the discount row, inside the 200 dp box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 96.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = promoLongTariff.description,
                color = white0,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
            )
            // The padding is applied before fillMaxWidth, so the button is the column width minus
            // 48 dp. In the 364 dp preview that gives a button 316 dp wide, placed 18 dp below the
            // description.
            MoreWhiteButton(
                Modifier
                    .padding(start = 24.dp, top = 18.dp, end = 24.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = promoLongTariff.button,
                onClick = { onUserAction(ProfileUserAction.LongTariffsClick) }
            )
        }
    }
}


/**
 * The width is passed as the modifier, and the card then fills that width.
 */
@Preview
@Composable
fun PromoLongTermTariffPreview() {
    PromoLongTariffsCard(
        Modifier.width(364.dp),
        promoLongTariff = PromoLongTariff(
            discount = 40,
            description = "при оплате за 12 месяцев",
            button = "Оформить подписку"
        ),
        onUserAction = {}
    )
}

/**
 * Uses the same data as the first preview at a wider 476 dp, to check how the layout stretches.
 */
@Preview
@Composable
fun PromoLongTermTariffPreview1() {
    PromoLongTariffsCard(
        Modifier.width(476.dp),
        promoLongTariff = PromoLongTariff(
            discount = 40,
            description = "при оплате за 12 месяцев",
            button = "Оформить подписку"
        ),
        onUserAction = {}
    )
}
