package ru.lorveren.moretv.common.eventbus

import ru.lorveren.moretv.common.models.Product

/**
 * Asks, through the event bus, for product to be bought.
 */
data class BuyProductEvent(val product: Product) : AppEvent
