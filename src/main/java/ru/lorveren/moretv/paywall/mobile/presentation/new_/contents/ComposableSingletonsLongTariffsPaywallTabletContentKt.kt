/*
 * Provides one reusable composable drawing the 24dp cross icon tinted grey7 with no content
 * description and, unlike the mobile variant, no end padding.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.paywall.mobile.R

object ComposableSingletonsLongTariffsPaywallTabletContentKt {
  internal val closeIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_cross_24dp), contentDescription = null, colorFilter = ColorFilter.tint(grey7))
  }
}
