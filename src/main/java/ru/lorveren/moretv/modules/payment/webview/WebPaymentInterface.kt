/*
 * Bridge object exposed to the payment page as Android, turning its message JSON into success or
 * failure callbacks.
 */
package ru.lorveren.moretv.modules.payment.webview

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class WebPaymentInterface(private val listener: PaymentListener) {

  private val gson: Gson = GsonBuilder().create()

  @JavascriptInterface
  fun processPayment(value: String?) {
    // Messages without the marker are ignored; a marked one succeeds only with the flag set and a
    // non-empty order id, anything else counts as failure.
    if (value?.contains("AFTER_PAY_IFRAME_EVENT") == true) {
      val res = gson.fromJson(value, SuccessPayment::class.java)
      if (res.isSuccessPayment && !res.paymentOrderId.isNullOrEmpty()) {
        listener.paymentSuccess()
      } else {
        listener.paymentFailure()
      }
    }
  }

  companion object
}
