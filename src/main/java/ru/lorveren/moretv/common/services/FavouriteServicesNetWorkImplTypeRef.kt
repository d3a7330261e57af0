/*
 * Serves as a Kodein type token for FavouriteServicesNetWorkImpl, a type from this same package.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

class FavouriteServicesNetWorkImplTypeRef : TypeReference<FavouriteServicesNetWorkImpl>()
