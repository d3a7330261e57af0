/*
 * Looks up billing products for the SKUs in the store's purchase history, then adds store purchase
 * info, with any exception turned into a failed Result.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.models.Product

private suspend fun newProductsDiffered(impl: PurchaseServiceImpl): Result<List<Product>> = runCatching {
    // A null history becomes an empty SKU list rather than a failure.
    val skuList = impl.storePurchaseService.fetchPurchaseHistory() ?: emptyList()
    val products = impl.seaBillingService.getAvailableProducts(skuList)
    impl.storePurchaseService.fetchPurchasesInfo(products)
}
