/*
 * Wraps impl.fetchAvailableProducts in runCatching, so a thrown exception becomes a failed Result.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.models.Product

internal suspend fun fetchNewProductsResult(impl: AOSPPurchaseServiceImpl): Result<List<Product>?> {
    return runCatching {
        impl.fetchAvailableProducts()
    }
}
