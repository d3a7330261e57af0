/*
 * Activates an email-confirmation offer for the given modifier id, using a request built with the
 * billing application id, then waits and has the purchase service refetch the active subscription.
 */
package ru.lorveren.moretv.profile.domain.use_case

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import ru.lorveren.moretv.common.modules.subscription.network.EmailConfirmationOfferActivateRequest
import ru.lorveren.moretv.domain.BillingApplicationIdProvider
import ru.lorveren.moretv.purchase_api.PurchaseService

class ActivatePresentUseCase(
    private val billingApplicationIdProvider: BillingApplicationIdProvider,
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke(modifierId: Int) {
        val request =
            EmailConfirmationOfferActivateRequest(billingApplicationIdProvider.billingApplicationId)
        request.activateEmailConfirmationOfferDays(modifierId)
        // TimeUnit turns 2 seconds into 2000 ms, and the refetch below starts only after this
        // pause.
        delay(TimeUnit.SECONDS.toMillis(2))
        purchaseService.fetchActiveSubscription()
    }
}
