/*
 * Draws a tablet promo card for a long-term tariff: a rounded dark column holding an image, a
 * title and a buy button, with a round close button laid over its top-right corner. The caller
 * passes in the tariff data, the loading flag and both click callbacks, and the composable keeps
 * no state of its own. A preview builds sample data and shows the card at a fixed width.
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
import androidx.compose.foundation.layout.width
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
 * The card gets its width only from the caller's modifier, and the image, title and button all use
 * fillMaxWidth, so they stretch to whatever width that modifier or the parent allows.
 */
@Composable
fun PromoLongTermTariffTablet(
    modifier: Modifier,
    isLoading: Boolean,
    promoLongTariffs: PromoLongTariff,
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
) {
    // The Box stacks its children, and the IconButton is declared after the Column, so the close
    // button is drawn on top of the image.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.background(
                darkL2,
                shape = RoundedCornerShape(32.dp),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is clipped with the same 32dp radius as the column's background, so its
            // corners match the card. FillWidth scales it to the full width, and the clip cuts off
            // any part that runs past the fixed 272dp height.
            Image(
                painter = painterResource(id = promoLongTariffs.imageResourceId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(272.dp)
                    .clip(shape = RoundedCornerShape(32.dp)),
                contentScale = ContentScale.FillWidth,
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
                lineHeight = 32.sp,
            )
            // Padding comes before height in the chain, so the 48dp is the button's own height,
            // with 24dp of space above it and 32dp below it. The isLoading flag is passed straight
            // through to MoreBlueButton.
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
                isLoading = isLoading,
            )
        }
        // The padding comes first, so the 32dp circular background sits 16dp in from the card's
        // top and right edges rather than touching them.
        IconButton(
            onClick = onClickClose,
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .background(darkL2, shape = CircleShape)
                .size(32.dp),
            enabled = true,
            content = {
                Icon(painterResource(id = R.drawable.close_16), contentDescription = null, tint = white0)
            },
        )
    }
}

@Preview
@Composable
fun PromoLongTermTariffTabletPreview() {
    val tariff = PromoLongTariff(
        title = "Целый год со скидкой 40% \uD83D\uDD25",
        imageResourceId = R.drawable.tablet_pricing_offer_40,
        buttonText = "Оформить подписку",
    )
    // The preview fixes the width at 520dp, which gives the fillMaxWidth children a bounded width
    // to fill.
    PromoLongTermTariffTablet(
        modifier = Modifier.width(520.dp),
        isLoading = false,
        promoLongTariffs = tariff,
        onClickBuy = {},
        onClickClose = {},
    )
}
