/*
 * Draws the white cross icon from this module's drawables with 9 dp padding on every side and a
 * null content description, so accessibility services treat it as decorative.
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
fun OfferSuccessMobileCrossIcon() = Icon(
    modifier = Modifier.padding(9.dp),
    painter = painterResource(R.drawable.ic_cross),
    contentDescription = null,
    tint = white0
)
