/*
 * Builds the list of purchasable subscription products in three steps. Once the billing connection
 * is up, it reads the user's subscription purchase history and asks the backend which products are
 * available for that history. It then queries Google Play for price details of every tariff id and
 * pairs each returned SKU with the backend product that owns it. A product is marked active when
 * its SKU appears in the purchase history.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscriptionErrorEvent
import ru.lorveren.moretv.common.models.Product

//
// Методы для запроса данных о продуктах
//

internal suspend fun GooglePlayPurchaseService.loadProducts(
  buyer: GooglePlayPurchaseService.Buyer
): List<Product> = coroutineScope {
  // Filled as SKU details arrive, so a returned SKU that matches no tariff adds nothing.
  val products = mutableListOf<Product>()
  // проверено, запускаем запросы на получение продуктов
  if (buyer.suspendStartConnection(billingClient) != BillingClient.BillingResponseCode.OK) {
    // A failed connection is posted to analytics and then thrown, so the caller gets no partial
    // list.
    PurchaseException.SubscriptionNotFetchException()
      .also { analyticService.post(SubscriptionErrorEvent(it)) }
      .also { throw it }
  }
  // получаем историю покупок
  val purchaseHistory = billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS).purchaseHistoryRecordList
    ?.map { convertToPurchaseHistory(it) }
    .orEmpty()
  // получаем данные с сервера о доступных подписках
  val realAvailableProducts = async {
    // Awaited at once, so this acts like a plain suspend call, and the history must already be
    // fetched because it is sent here.
    seaBillingService.getAvailableProducts(purchaseHistory)
  }.await()
  // получаем список извне списка id продуктов
  val skuIdList = realAvailableProducts.map { item -> item.tariffs.map { it.productId } }.flatten()
  // получаем данные о ценах из google store
  buyer.suspendQuerySkuDetails(
    billingClient,
    SkuDetailsParams.newBuilder()
      .setSkusList(skuIdList)
      .setType(BillingClient.SkuType.SUBS)
      .build()
  ).forEach { skuDetails ->
    // заполнение продуктов
    realAvailableProducts
      .firstOrNull {
        // The first product with a tariff for this SKU wins, so a SKU shared by two products
        // yields one Product.
        it.tariffs.any { it.productId == skuDetails.sku }
      }
      ?.also { buyingProduct ->
        products += Product(
          details = skuDetails,
          product = buyingProduct,
          userActive = purchaseHistory.any { it.productId == skuDetails.sku }
        )
      }
  }
  products.toList()
}
