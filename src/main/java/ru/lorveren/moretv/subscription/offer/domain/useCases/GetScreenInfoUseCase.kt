/*
 * Builds the offer screen texts from a tariff modifier and the active subscription. The discounted
 * price comes from the modifier's benefit, the old price from the subscription's payment method
 * price, and the title from the benefit description. It returns null unless all three are present,
 * so callers must handle a missing screen.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import android.app.Application
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferScreenInfo

class GetScreenInfoUseCase(
    private val application: Application,
    private val purchaseService: PurchaseService
) {

    operator fun invoke(
        tariffModifier: TariffModifier,
        showCancelSubscription: Boolean
    ): OfferScreenInfo? {
        // Amounts without a currency are formatted as RUB, here and for the old price.
        val newPrice = tariffModifier.modifier?.benefits?.discount?.value
            ?.run { amount.getPriceWithCurrencyWithoutZeros(currency ?: "RUB") }
        val oldPrice = purchaseService.activeSubscription?.paymentMethodPrice
            ?.run { amount.getPriceWithCurrencyWithoutZeros(currency ?: "RUB") }
        val description = tariffModifier.modifier?.benefits?.description
        return if (
            newPrice != null
            && description != null
            && oldPrice != null
        ) {
            // The benefit description is inserted into the title format string.
            val title = application.getString(R.string.offer_title_format, description)
            val text = application.getString(R.string.offer_button_text_apply_modifier)
            // When showCancelSubscription is false, the cancel-subscription button text is null.
            val cancel = if (showCancelSubscription) {
                application.getString(R.string.offer_button_text_disable_autorenew)
            } else null
            OfferScreenInfo(
                title = title,
                discountPrice = newPrice,
                nonDiscountPrice = oldPrice,
                buttonTextApplyModifier = text,
                buttonTextCancelSubscription = cancel
            )
        } else null
    }
}
