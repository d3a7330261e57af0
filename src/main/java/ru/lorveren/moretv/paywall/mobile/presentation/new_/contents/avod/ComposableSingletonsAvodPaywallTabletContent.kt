/*
 * Holds a shared composable lambda for the white cross icon, built the same way as the mobile one.
 * Size 24dp minus 4dp padding on each side leaves 16dp for the glyph, and it is marked decorative.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.avod

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R

internal object ComposableSingletonsAvodPaywallTabletContent {
  /**
   * Mutable, so reassigning it changes the icon for all readers.
   */
  internal var closeIcon: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(R.drawable.ic_cross_24dp),
        contentDescription = null, modifier = Modifier.size(size = 24.dp).padding(all = 4.dp),
        tint = white0)
  }
}
