/*
 * Builds the success screen texts shown after a modifier is applied, reading the active
 * subscription from the purchase service. It returns null when no subscription is active or the
 * subscription carries no modifier.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import android.app.Application
import com.github.debop.kodatimes.toDateTime
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferSuccessScreenInfo

class GetSuccessScreenInfoUseCase(
    private val application: Application,
    private val purchaseService: PurchaseService
) {
    operator fun invoke(): OfferSuccessScreenInfo? {
        return purchaseService.activeSubscription?.let { activeSubscription ->
            val subscriptionModifier = activeSubscription.subscriptionModifier
                ?: return null
            // Unlike the offer screen, a missing discount or end date does not cancel the result.
            // The null goes into the format arguments unchanged.
            val newPrice = subscriptionModifier.benefits?.discount?.value
                ?.run { amount.getPriceWithCurrencyWithoutZeros(currency ?: "RUB") }
            // The end date is converted to local date-time and printed with the pattern
            // dd.MM.yyyy.
            val expirationDate = activeSubscription.endAt.toDateTime()?.toLocalDateTime()
                ?.toString("dd.MM.yyyy")
            val title = application.getString(R.string.offer_success_title)
            val description =
                application.getString(R.string.offer_success_description_format, expirationDate, newPrice)
            val buttonText = application.getString(R.string.offer_success_button_text)
            OfferSuccessScreenInfo(title, description, buttonText)
        }
    }
}
