/*
 * Draws the payment notification banner at full width inside MainFragment's Compose content, but
 * only while the observed info is non-null. Reading the State value makes the banner recompose
 * when it changes, and a tap goes to bone's openWebviewPayment.
 */
package ru.lorveren.moretv.modules.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.payment.notification.domain.PaymentNotificationViewInfo
import ru.lorveren.moretv.payment.notification.presentation.PaymentNotification

@Composable
internal fun MainFragment.paymentNotificationWidgetContent(notificationPaymentView: State<PaymentNotificationViewInfo?>) {
    notificationPaymentView.value?.let {
        PaymentNotification(
            modifier = Modifier.fillMaxWidth(),
            addPaddings = true,
            info = it,
            onClick = bone::openWebviewPayment
        )
    }
}
