/*
 * Turns an introductory offer, given as a billing period string, a cycle count and a price, into
 * ready-made Russian display texts for the paywall, the project cover and onboarding. The
 * companion invoke is the only way to build one. It returns null for an empty period string or
 * zero cycles, and otherwise hands off to a one-cycle or a multi-cycle builder. Apart from the
 * emptiness check the period string is not read, so every text counts months. Equality and hashing
 * cover only the four titles.
 */
package ru.lorveren.moretv.purchase_api.models

import ru.lorveren.moretv.core_base.extensions.pluralize

/**
 * Both builders leave buttonTitle empty, and neither sets onBoardingTitle, so it always keeps its
 * default.
 */
class ProductIntroductoryPeriodType private constructor(
        val paywallTitle: String,
        val buttonTitle: String,
        val projectCoverTitle: String,
        val onBoardingTitle: String = "Скидка\nспециально\nдля тебя",
        val priceString: String? = null,
        val period: String? = null
) {
    companion object {
        operator fun invoke(isoPeriod: String, cycles: Int, price: Money): ProductIntroductoryPeriodType? {
            if (isoPeriod.isEmpty()) {
                return null
            }
            // Any count other than 0 or 1, negative ones included, takes the multi-cycle branch.
            return when (cycles) {
                0 -> null
                1 -> createSingleCyclesPeriod(price)
                else -> createMultipleCyclesPeriod(cycles, price)
            }
        }

        private fun createMultipleCyclesPeriod(cycles: Int, price: Money): ProductIntroductoryPeriodType {
            val priceString = "${price.priceString} в месяц"
            // pluralize picks the word form for months from the cycle count, and the same form is
            // stored as period for later display.
            val period = cycles.pluralize("месяц", "месяца", "месяцев")
            return ProductIntroductoryPeriodType(
                    paywallTitle = "первые $cycles $period за ${price.priceString} в месяц",
                    buttonTitle = "",
                    projectCoverTitle = "Первые $cycles $period подписки за ${price.priceString} в месяц",
                    priceString = priceString,
                    period = period
            )
        }

        private fun createSingleCyclesPeriod(price: Money): ProductIntroductoryPeriodType {
            val priceString = "${price.priceString} в месяц"
            val period = "месяц"
            return ProductIntroductoryPeriodType(
                    paywallTitle = "первый месяц за ${price.priceString}",
                    buttonTitle = "",
                    projectCoverTitle = "Первый месяц подписки за ${price.priceString}",
                    priceString = priceString,
                    period = period
            )
        }
    }

    /**
     * Returns projectCoverTitle unchanged, so the preview overlay and the project cover always
     * show the same text.
     */
    val previewOverlayPrompt get() = projectCoverTitle

    /**
     * priceString and period are left out, so two offers with equal titles are equal even if those
     * fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductIntroductoryPeriodType

        if (paywallTitle != other.paywallTitle) return false
        if (buttonTitle != other.buttonTitle) return false
        if (projectCoverTitle != other.projectCoverTitle) return false
        if (onBoardingTitle != other.onBoardingTitle) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = paywallTitle.hashCode()
        result = 31 * result + buttonTitle.hashCode()
        result = 31 * result + projectCoverTitle.hashCode()
        result = 31 * result + onBoardingTitle.hashCode()
        return result
    }
}
