/*
 * Builds Russian display texts for an introductory subscription price from an ISO period, a cycle
 * count and a price. The companion invoke operators act as factories. The SkuDetails overload
 * converts micros to Money and delegates to the Int overload, which returns null for an empty
 * period or zero cycles and otherwise chooses one-month or multi-month wording. The private
 * constructor limits creation to these factories.
 */
package ru.lorveren.moretv.common.models

import com.android.billingclient.api.SkuDetails
import ru.lorveren.moretv.common.extensions.pluralize

class ProductIntroductoryPeriodType private constructor(

    val paywallTitle: String,

    val buttonTitle: String,

    val projectCoverTitle: String,

    val onBoardingTitle: String = "Скидка\nспециально\nдля тебя",

    val priceString: String? = null,

    val period: String? = null
) {
    val previewOverlayPrompt
        get() = projectCoverTitle

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same runtime class rather than an is check.
        if (other?.javaClass != javaClass) return false

        other as ProductIntroductoryPeriodType

        // Only the four titles are compared, and hashCode uses the same four. Instances that
        // differ only in priceString or period are equal.
        if (paywallTitle != other.paywallTitle) return false
        if (buttonTitle != other.buttonTitle) return false
        if (projectCoverTitle != other.projectCoverTitle) return false
        if (onBoardingTitle != other.onBoardingTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paywallTitle.hashCode()
        result = 31 * result + buttonTitle.hashCode()
        result = 31 * result + projectCoverTitle.hashCode()
        result = 31 * result + onBoardingTitle.hashCode()
        return result
    }

    companion object {

        operator fun invoke(isoPeriod: String, cycles: String, skuDetail: SkuDetails): ProductIntroductoryPeriodType? {
            // If either string is empty the result is null. cycles.toInt() throws
            // NumberFormatException on a non-numeric count.
            return if (isoPeriod.isEmpty() || cycles.isEmpty()) {
                null
            } else {
                val price = Money(
                    (skuDetail.introductoryPriceAmountMicros / 1000_000.0), skuDetail.priceCurrencyCode
                )
                invoke(isoPeriod, cycles.toInt(), price)
            }
        }

        /**
         * Only emptiness of isoPeriod is checked. Its value does not change the text, which always
         * speaks of months. Negative cycles also take the multi-cycle wording.
         */
        operator fun invoke(isoPeriod: String, cycles: Int, price: Money): ProductIntroductoryPeriodType? {
            return if (isoPeriod.isEmpty()) {
                null
            } else {
                when (cycles) {
                    0 -> null
                    1 -> createSingleCyclesPeriod(price)
                    else -> createMultipleCyclesPeriod(cycles, price)
                }
            }
        }

        /**
         * For example, cycles 3 with price string P gives the paywallTitle "первые 3 <word> за P в
         * месяц", where the word comes from pluralize. buttonTitle is always empty in both
         * factories.
         */
        private fun createMultipleCyclesPeriod(cycles: Int, price: Money): ProductIntroductoryPeriodType {
            val priceString = "${price.priceString} в месяц"
            val period = cycles.pluralize("месяц", "месяца", "месяцев")
            return ProductIntroductoryPeriodType(
                paywallTitle = "первые $cycles $period за ${price.priceString} в месяц",
                buttonTitle = "",
                projectCoverTitle = "Первые $cycles $period подписки " +
                        "за ${price.priceString} в месяц",
                priceString = priceString,
                period = period
            )
        }

        /**
         * Used for exactly one cycle. The month word is fixed, and the titles omit the per-month
         * suffix that priceString still carries.
         */
        private fun createSingleCyclesPeriod(price: Money): ProductIntroductoryPeriodType {
            val priceString = "${price.priceString} в месяц"
            val period = "месяц"
            return ProductIntroductoryPeriodType(
                paywallTitle = "первый месяц за ${price.priceString}",
                buttonTitle = "",
                projectCoverTitle = "Первый месяц подписки " +
                        "за ${price.priceString}",
                priceString = priceString,
                period = period
            )
        }
    }
}
