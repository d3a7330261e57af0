/*
 * Kodein type token that captures the concrete FavouriteServicesNetWorkImpl class as a
 * TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.FavouriteServicesNetWorkImpl

class FavouriteServicesNetWorkImplTypeRef : TypeReference<FavouriteServicesNetWorkImpl>()
