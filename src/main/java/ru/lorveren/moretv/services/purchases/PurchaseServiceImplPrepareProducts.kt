package ru.lorveren.moretv.services.purchases

import kotlinx.coroutines.coroutineScope
import ru.lorveren.moretv.purchase_api.extensions.toProduct
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product

private suspend fun PurchaseServiceImpl.prepareProducts(tariffs: List<PaymentTariff>, options: List<Option>): List<Product>? =
    coroutineScope {
        // Keeps only tariffs that have payment method 1. Tariffs that toProduct turns into null
        // are dropped.
        val billingFeeds = tariffs.filter { tariff ->
            tariff.getPaymentMethod(1) != null
        }.mapNotNull {
            it.toProduct(1, options)
        }
        // An empty result is returned as null, never as an empty list.
        billingFeeds.toList().takeIf { it.isNotEmpty() }
    }
