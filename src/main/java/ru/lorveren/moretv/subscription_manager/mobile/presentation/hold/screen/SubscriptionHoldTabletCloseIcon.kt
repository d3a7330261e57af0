/*
 * Draws the tablet layout's close cross with the same drawable, 9 dp padding and white0 tint as
 * the phone icon, and leaves it without an accessibility label.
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
internal fun SubscriptionHoldTabletCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        modifier = Modifier.padding(9.dp),
        contentDescription = null,
        tint = white0
    )
}
