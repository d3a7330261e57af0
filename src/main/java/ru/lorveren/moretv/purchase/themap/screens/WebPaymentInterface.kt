/*
 * Connects a payment web page to native code. The page calls processPayment with a JSON message,
 * which is parsed into SuccessPayment, and a message naming the completion event is reported to
 * the listener as success or failure.
 */
package ru.lorveren.moretv.purchase.themap.screens

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class WebPaymentInterface(private val listener: PaymentListener) {

    private val gson: Gson = GsonBuilder().create()

    @JavascriptInterface
    fun processPayment(value: String?) {
        // A null message, or one without the event name, is ignored and neither callback fires.
        if (value != null && value.contains(EVENT_NAME)) {
            val payment = gson.fromJson(value, SuccessPayment::class.java)
            // A success flag alone is not enough: a null or empty order id is reported as failure.
            if (payment.isSuccessPayment && payment.paymentOrderId?.isNotEmpty() == true) {
                listener.paymentSuccess()
            } else {
                listener.paymentFailure()
            }
        }
    }

    companion object {
        private const val EVENT_NAME = "AFTER_PAY_IFRAME_EVENT" //событие, назначенное карте при завершении платежа
    }
}
