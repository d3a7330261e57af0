/*
 * Logs a failure to load the active subscription at error level, emitting nothing to the
 * subscription collector.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

internal suspend fun FlowCollector<PaymentSubscriptionV3>.logSubscriptionError(e: Throwable) {
    Log.e("#main", "error get active subscription, message: $e")
}
