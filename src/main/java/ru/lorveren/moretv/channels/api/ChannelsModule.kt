/*
 * Registers TvProviderHomeChannels as a Koin singleton and pulls in the data layer's definitions.
 */
package ru.lorveren.moretv.channels.api

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.di.channelsDataModule

val channelsModule = module {
    singleOf(::TvProviderHomeChannels)

    includes(channelsDataModule)
}
