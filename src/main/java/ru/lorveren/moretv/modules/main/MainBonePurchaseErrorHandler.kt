/*
 * Logs a purchase-loading failure at error level and emits nothing to the product collector.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.purchase_api.models.Product

internal suspend fun FlowCollector<Product>.logPurchaseError(e: Throwable) {
    Log.e("#main", "error get purchase, message: $e")
}
