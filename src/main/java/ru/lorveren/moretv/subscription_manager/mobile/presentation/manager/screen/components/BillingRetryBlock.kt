/*
 * Draws a rounded card with a translucent red background that shows a billing-retry title, a card
 * icon pinned to the opposite edge and a description below them. The text comes from the
 * BillingRetryScreenInfo passed in, while the caller's modifier sets the card's size and
 * placement. The preview builds a sample info and stretches the card to full width.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.BillingRetryScreenInfo

/**
 * The modifier has no default, so every caller must pass one; it is applied before the background,
 * so the caller's size constraints also bound the red fill.
 */
@Composable
fun BillingRetryBlock(
    modifier: Modifier,
    info: BillingRetryScreenInfo
) {
    // Background comes before padding in the chain, so the fill covers the padded area and only
    // the content is inset by 16 dp on top and 20 dp on the other sides.
    Column(
        modifier = modifier
            .background(
                color = red1.copy(alpha = 0.3f),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = info.title,
                color = white2,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat
            )
            // The weighted spacer takes all width left in the row, pushing the icon to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_card_billing_retry),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = info.description,
            color = white0,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat
        )
    }
}

@Composable
private fun BillingRetryBlockPreview() {
    // The embedded newline forces the description onto two lines whatever the card's width.
    val info = BillingRetryScreenInfo(
        "Проблема с оплатой",
        "Возможно, на карте недостаточно\nсредств или она заблокирована"
    )
    BillingRetryBlock(
        modifier = Modifier.fillMaxWidth(),
        info = info
    )
}
