/*
 * Provides a single reusable composable that draws the 24dp cross icon tinted grey7, with 32dp end
 * padding and no content description, so accessibility services skip it.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.paywall.mobile.R

object ComposableSingletonsLongTariffsPaywallMobileContentKt {
  /**
   * Kept in an object, so every caller shares this same lambda instance.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_cross_24dp), contentDescription = null, modifier = Modifier.padding(end = 32.dp), colorFilter = ColorFilter.tint(grey7))
  }
}
