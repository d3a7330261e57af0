/*
 * Kodein type token capturing FavoritesNotificationScheduler, so bindings can be resolved by that
 * exact type.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler

class FavoritesNotificationSchedulerTypeRef : TypeReference<FavoritesNotificationScheduler>()
