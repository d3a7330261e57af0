/*
 * Subclassing Kodein's TypeReference records HorusService as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.analytics.horus.services.HorusService

class RootActivityInstanceHorusService : TypeReference<HorusService>()
