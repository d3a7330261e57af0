package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Обработка ответа от сервиса GooglePlay 
 */
internal class SkuDetailsResponseHandler(private val cont: Continuation<List<SkuDetails>>) : SkuDetailsResponseListener {
  /**
   * Получение данных из сервиса GooglePlay
   */
  override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
    // Resumes the continuation exactly once per response, either with a list or with an exception.
    when (billingResult.responseCode) {
      // A null list from Google Play becomes an empty list, so the caller never sees null.
      BillingClient.BillingResponseCode.OK -> cont.resume(skuDetailsList?.toList().orEmpty())
      // A user cancel ends the query with an empty list instead of an error.
      BillingClient.BillingResponseCode.USER_CANCELED -> cont.resume(listOf())
      else -> cont.resumeWithException(Exception("Query finished with error code $billingResult"))
    }
  }
}
