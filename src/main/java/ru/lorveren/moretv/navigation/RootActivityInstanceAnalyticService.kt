/*
 * Subclassing Kodein's TypeReference records AnalyticService as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.analytics_api.AnalyticService

class RootActivityInstanceAnalyticService : TypeReference<AnalyticService>()
