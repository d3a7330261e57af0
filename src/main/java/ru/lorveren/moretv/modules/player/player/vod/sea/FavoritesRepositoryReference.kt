package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

/**
 * Kodein type reference for [FavoritesRepository].
 */
private class FavoritesRepositoryReference : TypeReference<FavoritesRepository>()
