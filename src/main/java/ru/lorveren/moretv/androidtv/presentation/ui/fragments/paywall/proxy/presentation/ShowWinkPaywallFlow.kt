/*
 * Narrows an untyped flow to ProxyPaywallTypeState.ShowWinkPaywall values, emitting each match
 * unchanged and in upstream order.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.ProxyPaywallTypeState

/**
 * Passes on only ShowWinkPaywall states
 */
class ShowWinkPaywallFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            // The is-check rejects null and every other state type, and emit suspends until the
            // downstream collector has handled the value.
            if (it is ProxyPaywallTypeState.ShowWinkPaywall)
                collector.emit(it)
        }
    }
}
