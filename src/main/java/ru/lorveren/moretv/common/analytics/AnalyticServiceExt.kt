/*
 * Posts each given analytics event in turn through the single-event post.
 */
package ru.lorveren.moretv.common.analytics

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

fun AnalyticService.post(vararg events: AnalyticEvent) = events.forEach { post(it) }
