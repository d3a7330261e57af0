/*
 * Holds one shared composable lambda that draws the cross drawable tinted grey7, with no content
 * description. Unlike the mobile icon it has no padding, so spacing is left to where it is placed.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.paywall.mobile.R

// Close (cross) icon used by the tablet long tariffs paywall.
internal object ComposableSingletonsLongTariffsPaywallTabletContentKt {
  /**
   * Because this is a stored value, the same lambda instance is reused in every composition.
   */
  @JvmField
  internal val closeIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_cross_24dp), contentDescription =
        null, colorFilter = ColorFilter.tint(color = grey7))
  }
}
