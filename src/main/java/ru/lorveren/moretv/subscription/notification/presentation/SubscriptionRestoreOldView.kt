/*
 * Picks the layout for the subscription-restore widget by device type: tablets get the tablet view
 * and all other devices get the mobile view. All four arguments pass through unchanged, so both
 * layouts receive the same widget data, pending flag and click callback.
 */
package ru.lorveren.moretv.subscription.notification.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.components.old.SubscriptionRestoreMobileView
import ru.lorveren.moretv.subscription.notification.presentation.components.old.SubscriptionRestoreTabletView

@Composable
fun SubscriptionRestoreOldView(
    modifier: Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (SubscriptionWidgetClickAction) -> Unit
) {
    // The two branches are separate call sites, so when the result flips, one layout is dropped
    // and the other is built from scratch.
    if (isTablet()) {
        SubscriptionRestoreTabletView(modifier, widgetInfo, restorePending, onClickAction)
    } else {
        SubscriptionRestoreMobileView(modifier, widgetInfo, restorePending, onClickAction)
    }
}
