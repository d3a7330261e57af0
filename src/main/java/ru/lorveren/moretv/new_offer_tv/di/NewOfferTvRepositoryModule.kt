/*
 * Registers the repository implementation as one shared instance, visible under the domain
 * interface.
 */
package ru.lorveren.moretv.new_offer_tv.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer_tv.data.repository.NewOfferTvRepositoryImpl
import ru.lorveren.moretv.new_offer_tv.domain.repository.NewOfferTvRepository

val newOfferTvRepositoryModule = module {
    // singleOf fills the constructor's API argument from the container.
    singleOf(::NewOfferTvRepositoryImpl) bind NewOfferTvRepository::class
}
