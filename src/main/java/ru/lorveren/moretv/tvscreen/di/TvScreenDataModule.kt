/*
 * Registers the screen's repositories and schedule data sources in Koin as singletons, each
 * implementation bound to its interface so consumers can inject the interface type. singleOf fills
 * constructor parameters from other definitions in the Koin graph and creates each instance once,
 * on first request.
 */
package ru.lorveren.moretv.tvscreen.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.tvscreen.data.dataSource.ScheduleEventsDataSource
import ru.lorveren.moretv.tvscreen.data.dataSource.ScheduleEventsDataSourceImpl
import ru.lorveren.moretv.tvscreen.data.dataSource.TvProgramScheduleEventsDataSource
import ru.lorveren.moretv.tvscreen.data.dataSource.TvProgramScheduleEventsDataSourceImpl
import ru.lorveren.moretv.tvscreen.data.repository.ChannelsOnAirRepositoryImpl
import ru.lorveren.moretv.tvscreen.data.repository.TvProgramRepositoryImpl
import ru.lorveren.moretv.tvscreen.domain.repository.ChannelsOnAirRepository
import ru.lorveren.moretv.tvscreen.domain.repository.TvProgramRepository

val tvScreenDataModule = module {
    // With bind, the same single instance resolves both as ChannelsOnAirRepository and as its
    // implementation class.
    singleOf(::ChannelsOnAirRepositoryImpl) bind ChannelsOnAirRepository::class
    singleOf(::TvProgramRepositoryImpl) bind TvProgramRepository::class
    singleOf(::ScheduleEventsDataSourceImpl) bind ScheduleEventsDataSource::class
    singleOf(::TvProgramScheduleEventsDataSourceImpl) bind TvProgramScheduleEventsDataSource::class
}
