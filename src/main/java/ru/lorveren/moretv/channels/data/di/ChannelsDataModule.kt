/*
 * Top-level Koin module for the channels data layer, combining the scheduler singleton with five
 * included sub-modules.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.scheduler.TvProviderHomeChannelsScheduler
import ru.lorveren.moretv.channels.data.scheduler.TvProviderHomeChannelsSchedulerImpl

val channelsDataModule = module {

    // The bind call lets callers inject the TvProviderHomeChannelsScheduler interface and receive
    // this one shared instance.
    single {
        TvProviderHomeChannelsSchedulerImpl(
            get(),
            get(),
            get(),
        )
    } bind TvProviderHomeChannelsScheduler::class

    includes(
        channelsDataMapperModule,
        channelsDataNetworkModule,
        channelsDataRepositoryModule,
        channelsDataUseCaseModule,
        channelsDataSourceModule
    )
}
