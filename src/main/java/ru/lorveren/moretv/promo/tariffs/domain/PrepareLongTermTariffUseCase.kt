/*
 * Returns the first purchasable product whose period equals the given period, or null when the
 * period is null, the product list is null, or nothing matches.
 */
package ru.lorveren.moretv.promo.tariffs.domain

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class PrepareLongTermTariffUseCase(private val purchaseService: PurchaseService) {

	operator fun invoke(tariffPeriod: String?): Product? {
		return tariffPeriod
			?.let { ProductPeriodType(it) }
			?.let { type -> purchaseService.availableForBuyProducts?.firstOrNull { it.period == type } }
	}
}
