/*
 * Picks the product with the highest discount from a list of two to four and turns it into a
 * button caption for a longer tariff. The result is null for any other list size and for periods
 * outside the listed multi-month and annual cases.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import android.app.Application
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class GetProductWithBestDiscountUseCase(
    private val application: Application
) {

    operator fun invoke(products: List<Product>): String? {
        var buttonText: String? = null
        if (products.size in 2..4) {
            // A product without advantages counts as zero discount, and on a tie the first maximum
            // wins. Example: discounts 0, 15 and 30 choose the third product. If the search
            // throws, the last product is used.
            val maxDiscountsProduct = kotlin.runCatching { products.maxByOrNull { product -> product.advantages?.discountPercentValue ?: 0 } }.getOrNull()
            val finalProduct = maxDiscountsProduct ?: products.last()

            when (finalProduct.period) {

                ProductPeriodType.Monthly3,
                ProductPeriodType.Monthly2,
                ProductPeriodType.Monthly6
                -> {
                    val months = finalProduct.period.months
                    // The month count both chooses the plural form and is printed before it.
                    val monthsQuantityName = application.resources.getQuantityString(R.plurals.months, months, months)
                    buttonText = application.getString(
                        R.string.format_button_few_months_with_discount,
                        "${months} ${monthsQuantityName}",
                        "${finalProduct.advantages?.discountPercent}"
                    )
                }

                ProductPeriodType.Year,
                ProductPeriodType.Monthly12
                -> {
                    buttonText = application.getString(
                        R.string.format_button_annual_with_discount,
                        "${finalProduct.advantages?.discountPercent}"
                    )
                }
                else -> {}
            }
        }
        return buttonText
    }
}
