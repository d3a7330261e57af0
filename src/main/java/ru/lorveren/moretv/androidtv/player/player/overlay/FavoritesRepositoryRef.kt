/*
 * Kodein type token that keeps the full FavoritesRepository type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

class FavoritesRepositoryRef : TypeReference<FavoritesRepository>()
