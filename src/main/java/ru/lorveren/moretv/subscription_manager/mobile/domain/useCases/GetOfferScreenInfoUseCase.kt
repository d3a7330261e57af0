/*
 * Builds the data for a discount-offer screen from three inputs: the subscription's payment price,
 * the tariff modifier's discount and the texts in the screen config. Any config text that is null
 * is replaced by a bundled string resource. The result is null when either price is missing, so
 * callers must handle the no-offer case.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferScreenInfo

class GetOfferScreenInfoUseCase(
    private val application: Application
) {

    operator fun invoke(subscription: PaymentSubscriptionV3, tariffModifier: TariffModifier, riddlerOfferScreen: RiddlerOfferScreen): OfferScreenInfo? {
        val price = subscription.paymentMethodPrice
        val modifier = tariffModifier.modifier
        // A null at any link of this chain gives a null discount, and the method then returns null
        // below.
        val discount = modifier?.benefits?.discount?.value
        if (price == null || discount == null){
            return null
        }
        // When no currency is given, both prices are formatted as "RUB".
        val priceWithCurrency = price.amount.getPriceWithCurrencyWithoutZeros(price.currency ?: "RUB")
        val discountPrice = discount.amount.getPriceWithCurrencyWithoutZeros(discount.currency ?: "RUB")
        // oldPrice is the full payment price and newPrice is the discounted one. When the config
        // has a subtitle, its "{{modifierDescription}}" placeholder is replaced, ignoring case,
        // with the modifier's benefits description, or with empty text if there is none. Only when
        // the subtitle is null is the format resource used, and it receives the discount price
        // first and the full price second.
        return OfferScreenInfo(
            title = riddlerOfferScreen.title ?: application.getString(R.string.subscription_screen_offer_title),
            description = riddlerOfferScreen.subtitle?.replace("{{modifierDescription}}", tariffModifier.modifier?.benefits?.description ?: "" , true)
                ?: application.getString(R.string.subscription_screen_offer_description_format, discountPrice, priceWithCurrency),
            buttonApply = riddlerOfferScreen.activationButtonText ?: application.getString(R.string.subscription_screen_offer_button),
            offerRules = application.getString(R.string.subscription_screen_offer_rules_text),
            oldPrice = priceWithCurrency,
            newPrice = discountPrice,
            offerId = modifier?.id ?: 0
        )
    }

}
