package ru.lorveren.moretv.common.eventbus

import ru.lorveren.moretv.common.models.Product

/**
 * Asks for the purchase of product; whoever buys answers with BuyButtonStateEvent.
 */
data class BuyProductEvent(val product: Product) : AppEvent
