/*
 * Exposes the tablet cross-icon composable as one shared lambda value for this package.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWinkSubscriptionInfoTabletKt {
    internal val crossIcon: @Composable () -> Unit = winkSubscriptionInfoTabletCrossIcon
}
