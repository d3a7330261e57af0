/*
 * Holds one shared composable lambda that draws the white cross icon. The icon sits in a 24dp box
 * with 4dp padding, so the glyph is painted at 16dp. It has no content description, so
 * accessibility services treat it as decorative.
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

internal object ComposableSingletonsAvodPaywallMobileContent {
  /**
   * Declared var, so assigning it replaces the icon for every reader.
   */
  internal var closeIcon: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(R.drawable.ic_cross_24dp),
        contentDescription = null, modifier = Modifier.size(size = 24.dp).padding(all = 4.dp),
        tint = white0)
  }
}
