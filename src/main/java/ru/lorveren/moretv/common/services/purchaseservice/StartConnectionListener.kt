/*
 * Adapts BillingClient setup callbacks to a cancellable continuation. A finished setup resumes it
 * with the response code only while it is still active, so it is resumed once at most; disconnects
 * do nothing.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StartConnectionListener(private val continuation: CancellableContinuation<Int?>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (continuation.isActive) continuation.resume(billingResult.responseCode)
    }

    override fun onBillingServiceDisconnected() {

    }
}
