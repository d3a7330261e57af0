/*
 * Maps a Product to the TariffInfo for one tariff option by choosing a title, a price line and a
 * normal/selected icon pair from its period type. Monthly products split on whether they are a
 * trial. The three multi-month types share one per-month price calculation. Any other period
 * returns null, so callers can drop products with no matching tariff card.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.purchase_api.extensions.getRoundPriceWithThousandSeparator
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class GetTariffInfoUseCase(
    private val application: Application
) {
    operator fun invoke(product: Product) : TariffInfo? {
        // A missing paymentTariffId becomes 0, so every product without one gets the same id.
        val id = product.paymentTariffId ?: 0
        val priceString: String?
        val typeString: String
        val iconRes: Int
        val iconResSelected: Int
        // Each branch assigns every val exactly once. The else branch returns before TariffInfo is
        // built, which is why the vals may stay unassigned there.
        when(product.period) {
            ProductPeriodType.Monthly -> {
                typeString = if (product.isTrialType) {
                    product.freeTrialPeriod?.let { period ->
                        if (period.periodDays == 30)
                            application.getString(R.string.month_trial)
                        else
                            period.firstDaysString
                    } ?: ""
                } else {
                    product.period.toString()
                }
                // Only a trial shows the follow-up line with the full price. A non-trial monthly
                // product has no description.
                priceString = if (product.isTrialType) {
                    application.getString(
                        R.string.new_long_tariffs_next_format, product.price.priceStringWithoutZero
                    )
                } else null
                if (product.isTrialType) {
                    iconRes = R.drawable.ic_0
                    iconResSelected = R.drawable.ic_0_selected
                } else {
                    iconRes = R.drawable.ic_299
                    iconResSelected = R.drawable.ic_299_selected
                }
            }

            ProductPeriodType.Monthly3 -> {
                typeString = product.period.periodString() ?: ""
                // The total ammount is divided by the period's months before formatting, so the
                // line quotes a per-month price: with months 3 and ammount 900 it formats 300 in
                // the product's currency.
                val priceEveryStr = (product.price.ammount / product.period.months).getRoundPriceWithThousandSeparator(
                    currency = product.price.currency
                )
                priceString = application.getString(
                    R.string.new_long_tariffs_every_format, priceEveryStr
                )
                iconRes = R.drawable.ic_10
                iconResSelected = R.drawable.ic_10_selected
            }
            ProductPeriodType.Monthly6 -> {
                typeString = product.period.periodString() ?: ""
                val priceEveryStr = (product.price.ammount / product.period.months).getRoundPriceWithThousandSeparator(
                    currency = product.price.currency
                )
                priceString = application.getString(
                    R.string.new_long_tariffs_every_format, priceEveryStr
                )
                iconRes = R.drawable.ic_23
                iconResSelected = R.drawable.ic_23_selected
            }
            ProductPeriodType.Monthly12 -> {
                typeString = product.period.periodString() ?: ""
                val priceEveryStr = (product.price.ammount / product.period.months).getRoundPriceWithThousandSeparator(
                    currency = product.price.currency
                )
                priceString = application.getString(R.string.new_long_tariffs_every_format, priceEveryStr)
                iconRes = R.drawable.ic_40
                iconResSelected = R.drawable.ic_40_selected
            }
            else -> return null
        }
        return TariffInfo(
            id = id,
            title = typeString,
            description = priceString,
            iconSelected = iconResSelected,
            iconNormal = iconRes,
        )
    }
}
