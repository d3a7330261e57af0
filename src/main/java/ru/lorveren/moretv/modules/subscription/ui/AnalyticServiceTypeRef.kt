/*
 * Subclassing Kodein's TypeReference captures AnalyticService as a concrete generic type token for
 * DI lookups.
 */
package ru.lorveren.moretv.modules.subscription.ui

import org.kodein.di.TypeReference
import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeRef : TypeReference<AnalyticService>()
