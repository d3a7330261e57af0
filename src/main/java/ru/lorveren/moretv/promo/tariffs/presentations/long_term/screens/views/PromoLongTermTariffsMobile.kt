/*
 * Draws a mobile promo card for a long-term tariff: a dark, rounded column with the tariff's
 * image, title and buy button, and a round close button laid over its top-right corner. All
 * content comes from one PromoLongTariff. The loading flag and both click lambdas are passed
 * straight through, so the caller owns the state and handles taps. A preview renders the card with
 * sample data.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.promo.tariffs.R
import ru.lorveren.moretv.promo.tariffs.data.models.PromoLongTariff

/**
 * Stateless: it reads only its parameters, so the card changes only when the caller recomposes it
 * with a new tariff or isLoading value. The given modifier is applied only to the outer Box.
 */
@Composable
fun PromoLongTermTariffMobile(
    modifier: Modifier,
    isLoading: Boolean,
    promoLongTariffs: PromoLongTariff,
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit
) {
    // The Box stacks its children, so the IconButton declared after the Column is drawn on top of
    // it. TopStart is only the default placement, and the close button overrides it with its own
    // align.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.background(
                color = darkL2,
                shape = RoundedCornerShape(32.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clipping to the same 32dp radius as the card background keeps the image corners
            // inside the rounded card. The height is fixed at 200dp, so an image with another
            // aspect ratio is scaled to the full width and may not fill that height exactly.
            Image(
                painter = painterResource(promoLongTariffs.imageResourceId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(32.dp)),
                contentScale = ContentScale.FillWidth
            )

            Text(
                text = promoLongTariffs.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 24.dp, end = 32.dp),
                color = white0,
                fontSize = 28.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                lineHeight = 32.sp
            )


            // isLoading and onClickBuy go through unchanged, so MoreBlueButton decides how loading
            // looks. Padding comes before height, so the 48dp is the button's own height, and the
            // 32dp bottom padding is extra space below it.
            MoreBlueButton(
                modifier = Modifier
                    .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 32.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                radius = 18.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = promoLongTariffs.buttonText,
                onClick = onClickBuy,
                isLoading = isLoading
            )
        }

        // Padding comes before background, so the 16dp gap stays transparent. The dark circle is
        // only the 32dp area set by size, placed 16dp in from the card's top-right corner over the
        // image.
        IconButton(
            onClick = onClickClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .background(color = darkL2, shape = CircleShape)
                .size(32.dp)
        ) {
            // The 8dp padding on every side leaves 16dp for the icon inside the 32dp circle.
            val painter = painterResource(R.drawable.ic_close_white_24)
            Icon(
                modifier = Modifier.padding(all = 8.dp),
                painter = painter,
                contentDescription = null,
                tint = white0
            )
        }
    }
}

@Preview("PromoTariffMobile")
@Composable
fun PromoLongTermTariffMobilePreview() {
    // isLoading is true here, so the preview shows the buy button as MoreBlueButton draws it while
    // loading.
    PromoLongTermTariffMobile(
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        promoLongTariffs = PromoLongTariff(
            title = "Целый год со скидкой 40% 🔥",
            imageResourceId = R.drawable.mobile_pricing_offer_40,
            buttonText = "Оформить подписку"
        ),
        onClickBuy = {},
        onClickClose = {}
    )
}
