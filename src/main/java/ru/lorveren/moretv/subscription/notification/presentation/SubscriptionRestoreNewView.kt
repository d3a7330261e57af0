/*
 * Picks the layout for the new-style restore widget by device class and orientation. Landscape
 * tablets get one view, portrait tablets are split by width, and phones reuse the mobile view from
 * the old components. Every branch passes on the same modifier, model, pending flag and click
 * callback unchanged.
 */
package ru.lorveren.moretv.subscription.notification.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.components.old.SubscriptionRestoreMobileView
import ru.lorveren.moretv.subscription.notification.presentation.components.abtest.ABSubscriptionRestoreTabletLandscapeView
import ru.lorveren.moretv.subscription.notification.presentation.components.abtest.ABSubscriptionRestoreTabletPortrait600View
import ru.lorveren.moretv.subscription.notification.presentation.components.abtest.ABSubscriptionRestoreTabletPortraitView

@Composable
fun SubscriptionRestoreNewView(
    modifier: Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (action: SubscriptionWidgetClickAction) -> Unit,
) {
    // The width is read up front but is used only in the portrait tablet branch; the value is in
    // dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    if (isTablet()) {
        if (isLandscape()) {
            ABSubscriptionRestoreTabletLandscapeView(modifier, widgetInfo, restorePending, onClickAction)
        } else {
            // Wide portrait tablets use the full layout, narrower ones the 600dp variant
            if (screenWidth >= 760) {
                ABSubscriptionRestoreTabletPortraitView(modifier, widgetInfo, restorePending, onClickAction)
            } else {
                // A 700dp-wide portrait tablet ends up here, while one exactly 760dp wide takes
                // the full view.
                ABSubscriptionRestoreTabletPortrait600View(modifier, widgetInfo, restorePending, onClickAction)
            }
        }
    } else {
        // Any device that is not a tablet ends up here, whatever its orientation.
        SubscriptionRestoreMobileView(modifier, widgetInfo, restorePending, onClickAction)
    }
}
