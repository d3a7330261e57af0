/*
 * Sends analytics to every registered provider. register appends providers to a list, bootstrap
 * calls each provider's bootstrap, and post hands every event to each provider in the order they
 * were registered.
 */
package ru.lorveren.thoth

import ru.lorveren.thoth.analyticEvents.AnalyticEvent
import ru.lorveren.thoth.analyticProviders.AnalyticProvider

class AnalyticService {
    private val providers = ArrayList<AnalyticProvider>()

    fun post(event: AnalyticEvent) {
        for(provider in providers){
            provider.post(event)
        }
    }

    /**
     * Providers are not deduplicated, so registering the same provider twice makes it receive each
     * event twice.
     */
    fun register(vararg provider: AnalyticProvider) {
        providers.addAll(provider)
    }

    fun bootstrap() {
        for(provider in providers){
            provider.bootstrap()
        }
    }
}
