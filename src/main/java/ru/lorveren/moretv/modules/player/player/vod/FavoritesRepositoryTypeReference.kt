/*
 * Gives Kodein the full FavoritesRepository type through this subclass's generic supertype, so
 * lookups keep it.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

class FavoritesRepositoryTypeReference : TypeReference<FavoritesRepository>()
