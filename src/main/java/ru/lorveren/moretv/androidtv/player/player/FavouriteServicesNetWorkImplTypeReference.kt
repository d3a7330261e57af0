/*
 * Captures the concrete FavouriteServicesNetWorkImpl type as a Kodein TypeReference, so that
 * implementation, rather than an interface, can be looked up by its exact type.
 */
package ru.lorveren.moretv.androidtv.player.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl

class FavouriteServicesNetWorkImplTypeReference : TypeReference<FavouriteServicesNetWorkImpl>()
