/*
 * Holds one shared composable lambda that draws the cross drawable tinted grey7. It has no content
 * description, so the image itself gives screen readers no label.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.paywall.mobile.R

// Close (cross) icon used by the mobile long tariffs paywall.
internal object ComposableSingletonsLongTariffsPaywallMobileContentKt {
  @JvmField
  internal val closeIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_cross_24dp), contentDescription =
        null, modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 32.dp, bottom =
        0.dp), colorFilter = ColorFilter.tint(color = grey7))
  }
}
