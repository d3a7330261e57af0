/*
 * Maps a purchasable product to the banner model for long-term plans. Only the 12-month and
 * 6-month periods give a result, each with its own title string and an image chosen by tablet or
 * phone. Both share one button label, and any other period returns null so callers can drop it.
 */
package ru.lorveren.moretv.promo.tariffs.extensions

import android.content.Context
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.promo.tariffs.R
import ru.lorveren.moretv.promo.tariffs.data.models.PromoLongTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

fun Product.toPromoLongTariffs(context: Context): PromoLongTariff? {
    val action = context.getString(R.string.promo_long_term_tariffs_button)
    val (title, image) = when (period) {
        ProductPeriodType.Monthly12 -> Pair(
            context.getString(R.string.promo_long_term_tariffs_12months, "${advantages?.discountPercent} \uD83D\uDD25"),
            if (context.isTablet()) R.drawable.tablet_pricing_offer_40 else R.drawable.mobile_pricing_offer_40
        )

        ProductPeriodType.Monthly6 -> Pair(
            context.getString(R.string.promo_long_term_tariffs_6months, "${advantages?.discountPercent} \uD83D\uDCA5"),
            if (context.isTablet()) R.drawable.tablet_pricing_offer_23 else R.drawable.mobile_pricing_offer_23
        )

        else -> Pair(null, null)
    }
    // Both parts are null only in the else branch, so this check filters out the unsupported
    // periods.
    return if (title != null && image != null) PromoLongTariff(title, image, action) else null
}
