/*
 * Filters a product flow against the view model's current _availableForBuyProductState, passing on
 * only products that differ from it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Флоу, эмитящий значения, только если они отличаются от текущего значения _availableForBuyProductState
 */
internal class AvailableForBuyProductFlow(
    private val upstream: Flow<Product>,
    private val viewModel: ProxyPaywallViewModel
) : Flow<Product> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Product>) {
        upstream.collect {
            // The state is read anew for each product, so a product is dropped only while it still
            // equals the state by equals.
            if (it != viewModel._availableForBuyProductState.value) collector.emit(it)
        }
    }
}
