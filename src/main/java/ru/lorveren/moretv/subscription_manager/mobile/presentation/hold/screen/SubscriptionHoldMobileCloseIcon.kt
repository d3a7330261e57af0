/*
 * Draws the hold screen's close cross for the phone layout as a decorative icon, tinted with the
 * theme's white0 color and padded by 9 dp on every side.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.R

@Composable
internal fun SubscriptionHoldMobileCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        modifier = Modifier.padding(9.dp),
        contentDescription = null,
        tint = white0
    )
}
