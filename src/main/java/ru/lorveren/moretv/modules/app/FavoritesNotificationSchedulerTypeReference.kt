/*
 * Subclassing TypeReference keeps FavoritesNotificationScheduler as a generic type argument that
 * Kodein can read at runtime for lookups.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler

class FavoritesNotificationSchedulerTypeReference : TypeReference<FavoritesNotificationScheduler>()
