/*
 * Builds the TariffSelected state for the chosen tariff. The state holds gradient colors picked by
 * the period's month count, a period info line and the buy button text. The button shows the
 * trial's daysString for a trial with a known freeTrialPeriod, and the full formatted price
 * otherwise.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors
import ru.lorveren.moretv.purchase_api.extensions.getRoundPriceWithThousandSeparator
import ru.lorveren.moretv.purchase_api.models.Product

class GetTariffSelectedUseCase(
    private val application: Application
) {
    operator fun invoke(product: Product) : TariffSelected {
        // This uses the same fallback to 0 as GetTariffInfoUseCase, so both models get the same id
        // for a product without a paymentTariffId.
        val id = product.paymentTariffId ?: 0
        val (gradientColorFrom, gradientColorTo) = getButtonBackgroundColors(product.period.months)
        val periodName = application.getString(R.string.new_long_tariffs_period_info_format,
            product.period.periodString())
        // Both checks are needed because a trial product without a freeTrialPeriod would pass a
        // null day string to the format. Such a product gets the price text instead.
        val price = if (product.isTrialType && product.freeTrialPeriod != null) {
            application.getString(
                R.string.new_long_tariffs_button_trial_text_format,
                product.freeTrialPeriod?.daysString
            )
        } else {
            application.getString(
                R.string.new_long_tariffs_button_text_format,
                product.price.ammount.getRoundPriceWithThousandSeparator(product.price.currency))
        }

        return TariffSelected(
            id = id,
            startColor = gradientColorFrom,
            endColor = gradientColorTo,
            info = periodName,
            buttonText = price,
        )
    }
}
