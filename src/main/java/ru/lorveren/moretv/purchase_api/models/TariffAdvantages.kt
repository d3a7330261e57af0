/*
 * Holds a tariff's discount percent and undiscounted price as text.
 */
package ru.lorveren.moretv.purchase_api.models

data class TariffAdvantages(
    val discountPercent: String?,
    val nonDiscountedPrice: String?
) {
    /**
     * "15%" gives 15; a null or empty percent gives 0.
     */
    val discountPercentValue: Int get() = if (!discountPercent.isNullOrEmpty()) discountPercent.replace("%", "").toInt() else 0
}
