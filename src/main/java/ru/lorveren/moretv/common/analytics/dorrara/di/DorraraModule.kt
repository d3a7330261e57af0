/*
 * Registers the analytics wiring in Koin as singletons. The API interface is built by Retrofit
 * from the instance qualified RETROFIT_WITH_AUTH. Each implementation is bound to its domain
 * interface, so consumers inject the interface type.
 */
package ru.lorveren.moretv.common.analytics.dorrara.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.module.dsl.singleOf

import retrofit2.Retrofit

import ru.lorveren.moretv.common.analytics.dorrara.data.DorraraRepositoryImpl
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.DorraraApiInterface
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraRepository
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraServiceImpl

val dorraraModule = module {

    single<DorraraApiInterface> {
        // Resolution fails at first use unless a Retrofit is registered under exactly this
        // qualifier.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(DorraraApiInterface::class.java)
    }

    singleOf(::DorraraRepositoryImpl) bind DorraraRepository::class

    // singleOf resolves every constructor argument through Koin, so Context, DorraraRepository
    // and UserService must all be registered.
    singleOf(::DorraraServiceImpl) bind DorraraService::class
}
