/*
 * Contract each analytics backend implements: a bootstrap hook and event posting.
 */
package ru.lorveren.thoth.analyticProviders

import ru.lorveren.thoth.analyticEvents.AnalyticEvent

interface AnalyticProvider {
    fun bootstrap()
    fun post(event: AnalyticEvent)
}
