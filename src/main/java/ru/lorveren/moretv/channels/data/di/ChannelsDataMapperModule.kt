/*
 * Koin module registering the three channel mappers as singletons; ChannelMapper and
 * ChannelsMapper each take one dependency resolved from the graph.
 */
package ru.lorveren.moretv.channels.data.di

import org.koin.dsl.module
import ru.lorveren.moretv.channels.data.mappers.ChannelMapper
import ru.lorveren.moretv.channels.data.mappers.ChannelsMapper
import ru.lorveren.moretv.channels.data.mappers.ProgramMapper

val channelsDataMapperModule = module {
    single {
        ChannelMapper(
            get(),
        )
    }

    single {
        ChannelsMapper(
            get(),
        )
    }

    single {
        ProgramMapper()
    }
}
