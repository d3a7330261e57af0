/*
 * Forwards event posting, provider registration and bootstrap to one ThotAnalyticService that this
 * class creates and owns. The constructor is private, so callers go through getInstance, and every
 * caller then shares the same delegate and its registered providers.
 */
package ru.lorveren.moretv.common.analytics

import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.analytics.thot.ThotAnalyticService

class AnalyticServiceImpl private constructor() : AnalyticService {
    private val analyticService = ThotAnalyticService()

    override fun post(event: AnalyticEvent) = analyticService.post(event)

    override fun register(vararg provider: AnalyticProvider) = analyticService.register(*provider)

    override fun bootstrap() = analyticService.bootstrap()

    companion object {
        private var instance: AnalyticServiceImpl? = null

        fun getInstance(): AnalyticServiceImpl {
            // Creates the instance on the first call and stores it, so later calls return that
            // same object.
            return instance ?: AnalyticServiceImpl().also { instance = it }
        }
    }
}
