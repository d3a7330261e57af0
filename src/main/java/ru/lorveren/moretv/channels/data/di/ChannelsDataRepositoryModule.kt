/*
 * Koin module that holds one shared ChannelRepositoryImpl for the container.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.repository.ChannelRepository
import ru.lorveren.moretv.channels.data.repository.ChannelRepositoryImpl

val channelsDataRepositoryModule = module {
    // Both constructor arguments are resolved by type, and bind lets callers ask for
    // ChannelRepository.
    single { ChannelRepositoryImpl(get(), get()) } bind ChannelRepository::class
}
