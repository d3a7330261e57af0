/*
 * Captures the full AnalyticService type as a Kodein TypeReference, so the type can be looked up
 * by its exact type.
 */
package ru.lorveren.moretv.androidtv.player.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeReference : TypeReference<AnalyticService>()
