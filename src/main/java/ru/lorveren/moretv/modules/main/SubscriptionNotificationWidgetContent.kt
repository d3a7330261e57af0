package ru.lorveren.moretv.modules.main

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionRestoreNotificationWidget

/**
 * Widget state is read from the bone on each recomposition; clicks go to the bone and height
 * reports to showNotificationView.
 */
@Composable
internal fun MainFragment.subscriptionNotificationWidgetContent() {
    SubscriptionRestoreNotificationWidget(
        bone.subscriptionNotificationWidgetState,
        bone.restorePendingStateOnNotificationWidget,
        bone::onNotificationWidgetClick,
        MainFragmentOnNotificationWidgetHeightChanged(this)
    )
}
