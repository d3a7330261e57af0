/*
 * Contract for an analytics service that is bootstrapped, takes registered providers and accepts
 * posted events.
 */
package ru.lorveren.moretv.common.analytics

import ru.lorveren.moretv.common.analytics.thot.analyticEvents.AnalyticEvent
import ru.lorveren.moretv.common.analytics.thot.analyticProviders.AnalyticProvider

interface AnalyticService {
  fun bootstrap()
  fun register(vararg provider: AnalyticProvider)
  fun post(event: AnalyticEvent)
}
