/*
 * Starts Buyer's product refresh asynchronously in the given scope, capturing any failure in a
 * Result.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Suppress("FunctionName")
internal class ProductsJob(
    private val service: GooglePlayPurchaseService
) {
    operator fun invoke(scope: CoroutineScope) = scope.async { runCatching { service.buyer.refreshProducts() } }
}
