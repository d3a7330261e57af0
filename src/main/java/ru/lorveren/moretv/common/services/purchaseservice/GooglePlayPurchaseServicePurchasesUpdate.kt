package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscriptionErrorEvent

//
// Методы для работы обработки покупки
//

internal suspend fun GooglePlayPurchaseService.handlePurchasesUpdate(
  buyer: GooglePlayPurchaseService.Buyer,
  billingResult: BillingResult,
  purchases: List<Purchase>?
) {
  // проверка наличия установки связи с сервисом GooglePlay
  analyticService.post(SubscriptionErrorEvent(PurchaseException.BillingException(billingResult.responseCode)))
  // The error event above is posted for every update, even a successful one. If the connection
  // cannot be established, the update is dropped before any response code is examined.
  if (buyer.suspendStartConnection(billingClient) != BillingClient.BillingResponseCode.OK) return
  // анализ кода
  when (billingResult.responseCode) {
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
      // сервис остановлен или разорвана связь, пробуем еще раз
      buyer.suspendStartConnection(billingClient)
    }
    BillingClient.BillingResponseCode.OK -> {
      // всё хорошо отправляем информацию в наши сервисы
      try {
        if (purchases == null) {
          // чек пустой кидаем исключение
          PurchaseException.EmptyPurchaseException().also {
            analyticService.post(SubscriptionErrorEvent(it))
            buyer.finishBuying(Result.failure(it))
          }
        } else {
          // проводим конвертацию покупок в receipt
          val receipts = purchases.map { purchase ->
            // получаем продукт
            val product = availableProducts.first { it.id == purchase.sku }
            // The first call above throws NoSuchElementException when a purchase sku is not among
            // availableProducts. The catch below only posts that to analytics.
            convertToReceipt(purchase, product)
          }
          // получаем активный receipt
          val purchase = buyer.getActiveReceipt(receipts)
          // отправляем данные на сервер
          val appsFlyerDeviceInfo = buyer.getAppsFlyerDeviceInfo()
          // Only the first purchase's JSON goes to the server, although the active receipt is
          // chosen from all purchases.
          seaBillingService.sendReceipt(purchases.first().originalJson, appsFlyerDeviceInfo, true)
          // обновляем данные сервиса
          refresh(PurchaseService.UpdateReason.Buy)
          // Success is reported only after both the server call and refresh finish. A throw in
          // either skips straight to the catch.
          buyer.finishBuying(Result.success(purchase))
        }
        // обрабатываем исключения покупки
      } catch (e: Throwable) {
        // пишем в аналитику
        analyticService.post(SubscriptionErrorEvent(e))
      }
    }
    else -> {
      // Any other code, including USER_CANCELED, only returns the service to the ready state.
      setServiceState(PurchaseService.State.ready)
    }
  }
}
