/*
 * Captures the full AnalyticService type as a Kodein type token.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference
import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeReference : TypeReference<AnalyticService>()
