/*
 * Gives Kodein the full AnalyticService type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceTypeReference : TypeReference<AnalyticService>()
