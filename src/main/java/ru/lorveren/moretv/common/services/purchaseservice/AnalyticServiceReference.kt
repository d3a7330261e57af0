/*
 * Kodein TypeReference token capturing the AnalyticService type for lookups.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.analytics.AnalyticService

class AnalyticServiceReference : TypeReference<AnalyticService>()
