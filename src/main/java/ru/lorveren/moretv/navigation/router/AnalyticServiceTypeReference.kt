/*
 * Provides a concrete Kodein type token for looking up AnalyticService.
 */
package ru.lorveren.moretv.navigation.router

import org.kodein.di.TypeReference
import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeReference : TypeReference<AnalyticService>()
