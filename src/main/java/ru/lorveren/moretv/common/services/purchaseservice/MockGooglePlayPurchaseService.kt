/*
 * Swaps store calls for fixed data: products come from the mock tariff JSON as at most one offer,
 * and buying or restoring only shows an alert.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import android.app.Application
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pro.horovodovodo4ka.kodable.core.utils.dekode
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariffKodable

class MockGooglePlayPurchaseService(application: Application) : GooglePlayPurchaseService(application) {

    /**
     * coroutineScope waits for its async child, so the returned Deferred is already complete;
     * listOfNotNull gives an empty list when makeOffer returns null.
     */
    override suspend fun productsJob(): Deferred<Result<List<Product>>> = coroutineScope {
        async {
            Result.success(
                listOfNotNull(Product.makeOffer(ServiceTariffKodable.dekode(getMockString())))
            )
        }
    }

    override suspend fun buy(product: Product) {
        Exception("Включен мок, подписку нельзя купить").alert()
    }

    override suspend fun restorePurchases() {
        Exception("Включен мок, нельзя восстановить подписку").alert()
    }
}
