/*
 * Builds the text for the screen shown after an offer is applied. It uses a subscription's payment
 * price, the discount value of its modifier and its end date. If any of these is missing, or the
 * modifier fails the not-applied-one-month check, it returns null rather than partial text. Both
 * amounts are formatted with RUB as the fallback currency and placed into a localized title and
 * description.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import com.github.debop.kodatimes.toDateTime

import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferActivatedScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.extensions.isNotAppliedOfferOn1Month

class GetActivatedOfferScreenInfoUseCase(private val application: Application) {
    operator fun invoke(subscription: PaymentSubscriptionV3): OfferActivatedScreenInfo? {
        val price = subscription.paymentMethodPrice
        val discount = subscription.subscriptionModifier?.benefits?.discount?.value
        val localEndAtDate = subscription.endAt.toDateTime()?.toLocalDateTime()
        // Formatted as day.month.year with a two-digit day and month; a null end date or a null
        // conversion leaves this null.
        val localEndAt = localEndAtDate?.toString("dd.MM.yyyy")
        if (price == null || discount == null || localEndAt == null) {
            return null
        }
        val modifier = subscription.subscriptionModifier
        if (modifier == null || !modifier.isNotAppliedOfferOn1Month()) {
            return null
        }
        val priceWithDiscount = price.amount.getPriceWithCurrencyWithoutZeros(price.currency ?: "RUB")
        val priceWithOldPrice = discount.amount.getPriceWithCurrencyWithoutZeros(discount.currency ?: "RUB")

        val title = application.getString(R.string.subscription_screen_offer_applied_title)
        // The format arguments go in this order: end date, discount amount, payment price.
        val description = application.getString(R.string.subscription_screen_offer_applied_description_format,
                                                localEndAt, priceWithOldPrice, priceWithDiscount)
        return OfferActivatedScreenInfo(title, description, priceWithDiscount, priceWithOldPrice)
    }
}
