package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.extensions.toProduct
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product

// Keeps only tariffs that support payment method 1 and converts them to products; null when none remain.
internal fun prepareProducts(tariffs: List<PaymentTariff>, options: List<Option>): List<Product>? =
    tariffs
        .filter { it.getPaymentMethod(1) != null }
        .mapNotNull { it.toProduct(1, options) }
        .toList().ifEmpty { null }
