/*
 * Kodein type token for AnalyticService, used when building FavoritesRepositoryImpl.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.analytics_api.AnalyticService

class FavoritesAnalyticServiceRef : TypeReference<AnalyticService>()
