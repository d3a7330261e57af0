/*
 * Contract for one analytics backend: set up by bootstrap, then given events through post.
 */
package ru.lorveren.moretv.analytics_api

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

interface AnalyticProvider {
    fun bootstrap()

    fun post(event: AnalyticEvent)
}
