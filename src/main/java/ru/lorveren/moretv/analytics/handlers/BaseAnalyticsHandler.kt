/*
 * Gives every analytics handler an AnalyticService, resolved by delegation from global Kodein.
 */
package ru.lorveren.moretv.analytics.handlers

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.AnalyticService

abstract class BaseAnalyticsHandler: AnalyticsHandler, KodeinGlobalAware {
    protected val analyticService: AnalyticService by instance()
}
