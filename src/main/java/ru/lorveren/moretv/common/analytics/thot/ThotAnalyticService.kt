/*
 * Passes each analytics event, and the bootstrap call, to every registered provider in
 * registration order; a provider only receives events posted after it registers.
 */
package ru.lorveren.moretv.common.analytics.thot

import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

class ThotAnalyticService {
    private val providers = mutableListOf<AnalyticProvider>()

    fun post(event: AnalyticEvent) {
        providers.forEach { it.post(event) }
    }

    fun register(vararg provider: AnalyticProvider) {
        providers.addAll(provider)
    }

    fun bootstrap() {
        providers.forEach { it.bootstrap() }
    }
}
