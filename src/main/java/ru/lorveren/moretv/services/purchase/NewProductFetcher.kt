/*
 * Wraps fetchAvailableProduct so a thrown exception comes back as a failed Result.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.models.Product

internal suspend fun PurchaseServiceImpl.fetchNewProductResult(): Result<Product> {
    return runCatching { fetchAvailableProduct() }
}
