/*
 * Chooses how the paywall presents a product list, as a view built from the first product alone or
 * from the whole list. It combines two injected checks with the caller's flags and tests them in a
 * fixed priority order.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.paywall.common.useCases.CanShowLongTariffsForUserUseCase
import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType
import ru.lorveren.moretv.purchase_api.models.Product

class GetPaywallViewTypeUseCase(
    private val canShowLongTariffsForUserUseCase: CanShowLongTariffsForUserUseCase,
    private val canShowLongTariffBlockUseCase: CanShowLongTariffBlockUseCase,
    private val getProductPaywallViewTypeUseCase: GetProductPaywallViewTypeUseCase,
    private val getProductsPaywallViewTypeUseCase: GetProductsPaywallViewTypeUseCase
) {
    suspend operator fun invoke(
        products: List<Product>,
        canShowLongTariffs: Boolean,
        showLongTariffsByDefault: Boolean,
        isCurrentLongTariffs: Boolean
    ): PaywallViewType? {
        val canShowLongTariffBlock = canShowLongTariffBlockUseCase()
        val canShowLongTariffsForUserUseCase = canShowLongTariffsForUserUseCase()

        // Long tariffs need both the injected user check and the caller's flag; this local shadows
        // the parameter of the same name.
        val canShowLongTariffs = canShowLongTariffsForUserUseCase && canShowLongTariffs
        val shouldShowLongTariffsByDefault = showLongTariffsByDefault || isCurrentLongTariffs

        // Branch order matters: when the long tariff block is allowed, it wins and only the first
        // product is used, even if long tariffs are shown by default. An empty list gives null.
        return when {
            products.size > 1 && canShowLongTariffBlock && canShowLongTariffs -> {
                getProductPaywallViewTypeUseCase(products.first())
            }

            products.size > 1 && canShowLongTariffs && shouldShowLongTariffsByDefault -> {
                getProductsPaywallViewTypeUseCase(products)
            }

            products.isNotEmpty() -> {
                getProductPaywallViewTypeUseCase(products.first())
            }

            else -> null
        }
    }
}
