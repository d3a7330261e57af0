/*
 * Subclassing Kodein's TypeReference records StormWallService as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.stormwall.StormWallService

class RootActivityInstanceStormWallService : TypeReference<StormWallService>()
