/*
 * Serves as a Kodein type token for AnalyticService, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeRef : TypeReference<AnalyticService>()
