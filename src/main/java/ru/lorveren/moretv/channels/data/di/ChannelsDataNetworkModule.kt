/*
 * Koin module providing one ChannelApi built from the Retrofit registered under the
 * RETROFIT_WITHOUT_AUTH name.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.channels.data.api.ChannelApi

val channelsDataNetworkModule = module {
    single<ChannelApi> {
        get<Retrofit>(named("RETROFIT_WITHOUT_AUTH"))
            .create(ChannelApi::class.java)
    }
}
