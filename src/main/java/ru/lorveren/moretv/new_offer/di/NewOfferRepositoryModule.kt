/*
 * Koin module that builds the repository once through its constructor and binds it to the domain
 * interface, so code asking for NewOfferRepository receives it.
 */
package ru.lorveren.moretv.new_offer.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer.data.repository.NewOfferRepositoryImpl
import ru.lorveren.moretv.new_offer.domain.repository.NewOfferRepository

val newOfferRepositoryModule = module {
    singleOf(::NewOfferRepositoryImpl) bind NewOfferRepository::class
}
