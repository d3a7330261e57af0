/*
 * Koin module that provides one shared ChannelDataSource, whose constructor argument is resolved
 * by type.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.dataSource.ChannelDataSource

val channelsDataSourceModule = module {
    single { ChannelDataSource(get()) }
}
