package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.purchase_api.models.Product

/** Function reference for [MutableStateFlow.emit] that publishes a product into the flow. */
private class ProductEmitter(
    private val stateFlow: MutableStateFlow<Product?>
) : suspend (Product) -> Unit by stateFlow::emit
