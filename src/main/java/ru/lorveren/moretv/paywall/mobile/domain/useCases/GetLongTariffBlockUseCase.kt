/*
 * Builds the display model for the long-term tariff offer from a product list, or returns null
 * when the block is not allowed or no product can be chosen. It first checks
 * CanShowLongTariffBlockUseCase, then picks the product with the largest discount. It then formats
 * that product's period, prices, discount and next payment date into localized strings from the
 * Application resources.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import org.joda.time.LocalDate
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.models.LongTariffBlock
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class GetLongTariffBlockUseCase(
    private val application: Application,
    private val canShowLongTariffBlockUseCase: CanShowLongTariffBlockUseCase
) {
    suspend operator fun invoke(products: List<Product>): LongTariffBlock? {
        if (canShowLongTariffBlockUseCase.invoke().not()) {
            return null
        }

        // Products without advantages count as a 0 discount, and ties keep the first maximal
        // product. An empty list gives null, and runCatching turns any thrown exception into null
        // as well.
        val bestProduct = runCatching { products.maxByOrNull { it.advantages?.discountPercentValue ?: 0 } }
            .getOrNull()

        return bestProduct?.let { product ->
            val months = product.period.months
            val months2 = application.resources.getQuantityString(
                R.plurals.months,
                months,
                months
            )

            // The next payment date is today plus the product's period in months, formatted as
            // dd.MM.yyyy.
            val nextPayInfo = LocalDate.now()
                .plusMonths(product.period.months)
                .toString("dd.MM.yyyy")

            val priceString = product.price.priceStringWithoutZero
            val advantages = product.advantages
            val nonDiscountedPrice = advantages?.nonDiscountedPrice
            // Puts a space before the ruble sign in the undiscounted price; missing advantages or
            // a missing price give an empty string rather than null.
            val oldPriceString = nonDiscountedPrice?.replace("₽", " ₽") ?: ""
            val title = application.getString(
                R.string.block_long_tariff_title,
                "$months $months2"
            )
            val advantages2 = product.advantages
            val discountPercent = advantages2?.discountPercent
            // Prefixes the discount with a minus sign, or uses an empty string when there is no
            // discount.
            val discountPercentString = discountPercent?.let { "-$it" } ?: ""
            // The 12-month period gets its own annual wording; every other period repeats the
            // months phrase used in the title.
            val subtitle =
                if (product.period == ProductPeriodType.Monthly12) {
                    application.getString(R.string.block_long_tariff_period_annual)
                } else {
                    application.getString(R.string.block_long_tariff_period, "$months $months2")
                }

            LongTariffBlock(
                title = title,
                price = priceString,
                priceWithoutDiscount = oldPriceString,
                discount = discountPercentString,
                periodInfo = subtitle,
                nextPayInfo = application.getString(
                    R.string.block_long_tariff_next_pay,
                    nextPayInfo
                ),
                buttonText = application.getString(
                    R.string.block_long_tariff_button,
                    priceString
                ),
                cancelSubscription = application.getString(R.string.block_long_tariff_cancel_subscription),
                product = product
            )
        }
    }
}
