/*
 * Loads the billing retry title and description from string resources and wraps them in a screen
 * info object; it reads no subscription state and never returns null.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.BillingRetryScreenInfo

class GetBillingRetryUseCase(private val application: Application) {
    operator fun invoke() : BillingRetryScreenInfo {
        val title = application.getString(R.string.billing_retry_title)
        val description = application.getString(R.string.billing_retry_description)

        return BillingRetryScreenInfo(title, description)
    }
}
