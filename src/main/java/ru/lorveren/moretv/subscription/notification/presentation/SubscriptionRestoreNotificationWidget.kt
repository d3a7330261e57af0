/*
 * Observes the widget model and the restore-pending flag and renders the matching restore view.
 * The model's isNew flag selects the new or the old view. Both views are stretched to full width
 * and report their measured height back through onHeightChanged.
 */
package ru.lorveren.moretv.subscription.notification.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo

@Composable
fun SubscriptionRestoreNotificationWidget(
    widgetInfoState: StateFlow<SubscriptionNotificationWidgetInfo?>,
    restorePendingState: StateFlow<Boolean>,
    onClickAction: (action: SubscriptionWidgetClickAction) -> Unit,
    onHeightChanged: (Int) -> Unit
) {
    // collectAsState makes this function recompose whenever either flow emits a new value.
    val widgetInfo = widgetInfoState.collectAsState().value
    val restorePending = restorePendingState.collectAsState().value

    // A null model renders nothing, so no height is reported until a model arrives.
    widgetInfo?.let {
        if (it.isNew) {
            SubscriptionRestoreNewView(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size ->
                        onHeightChanged(size.height)
                    },
                widgetInfo = it,
                restorePending = restorePending,
                onClickAction = onClickAction
            )
        } else {
            // This uses the same modifier chain as the new view, so the caller gets pixel heights
            // from either layout.
            SubscriptionRestoreOldView(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size ->
                        onHeightChanged(size.height)
                    },
                widgetInfo = it,
                restorePending = restorePending,
                onClickAction = onClickAction
            )
        }
    }
}
