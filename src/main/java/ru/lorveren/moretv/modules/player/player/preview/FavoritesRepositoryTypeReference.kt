/*
 * Subclassing Kodein's TypeReference keeps the FavoritesRepository generic type available at
 * runtime for dependency lookups.
 */
package ru.lorveren.moretv.modules.player.player.preview

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

internal class FavoritesRepositoryTypeReference : TypeReference<FavoritesRepository>()
