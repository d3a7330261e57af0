/*
 * Draws the same white cross as the mobile variant with the same 9 dp padding and tint; the two
 * functions share no code, so changing one leaves the other as it is.
 */
package ru.lorveren.moretv.subscription.offer.presentation.base

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R

@Composable
fun OfferSuccessTabletCrossIcon() = Icon(
    modifier = Modifier.padding(9.dp),
    painter = painterResource(R.drawable.ic_cross),
    contentDescription = null,
    tint = white0
)
