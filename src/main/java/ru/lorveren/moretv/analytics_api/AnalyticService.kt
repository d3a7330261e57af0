/*
 * Contract for a hub that registers providers and offers the same bootstrap and post calls.
 */
package ru.lorveren.moretv.analytics_api

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

interface AnalyticService {
    fun bootstrap()

    fun post(event: AnalyticEvent)

    fun register(vararg provider: AnalyticProvider)
}
