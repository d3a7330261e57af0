/*
 * Keeps the close icon for the mobile layout as one composable lambda stored in an object, so
 * every reference gets the same lambda instance.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.promo.tariffs.R

/**
 * The icon draws ic_cross tinted grey4 with 6 dp padding and a null content description, so it has
 * no spoken label.
 */
internal object ComposableSingletonsPromoLongTermTariffsMobileKt {
  // Close icon of the mobile layout
  val closeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_cross), contentDescription = null, modifier
        = Modifier.padding(6.dp), tint = grey4)
  }
}
