package ru.lorveren.moretv.profile.domain.use_case

import android.app.Application
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.PromoLongTariff
import ru.lorveren.moretv.purchase_api.models.Product

class PreparePromoLongTariffUseCase(private val application: Application) {
    /**
     * A product with no advantages or no discountPercent gets a discount of 0. The description
     * puts the product's period text into the format resource.
     */
    fun invoke(product: Product) = PromoLongTariff.CREATOR.run {
        PromoLongTariff(
            discount = product.advantages?.discountPercentValue ?: 0,
            description = application.getString(
                R.string.pi_promo_long_tariff_format,
                product.period.periodString()
            ),
            button = application.getString(R.string.pi_promo_long_tariff_buy_button)
        )
    }
}
