package ru.lorveren.moretv.modules.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.payment.notification.domain.PaymentNotificationViewInfo
import ru.lorveren.moretv.payment.notification.presentation.PaymentNotification

/**
 * Animated-visibility content that draws the payment notification from the current state value.
 */
private class SubscriptionNotificationContent(
    private val notificationPaymentView: State<PaymentNotificationViewInfo?>,
    private val fragment: MainFragment
): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        // Start and end use the same check, so every traced start gets its matching end.
        if (isTraceInProgress()) {
            traceEventStart(
                38328186,
                i,
                -1,
                "ru.lorveren.moretv.modules.main.MainFragment.showSubscriptionNotificationWidget.<anonymous>.<anonymous>.<anonymous> (MainBone.kt:1380)"
            )
        }
        // Reading value subscribes this content to the state; a null value draws nothing.
        notificationPaymentView.value?.let {
            PaymentNotification(
                modifier = Modifier.fillMaxWidth(),
                isVisible = true,
                model = it,
                onLinkClick = fragment.bone::openWebviewPayment
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
