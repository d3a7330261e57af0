/*
 * Registers the onboarding video data source as a Koin singleton, with its constructor arguments
 * resolved from the graph.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.onboarding_final.data.dataSource.OnBoardingGetVideoDataSource

val onBoardingDataSourceModule = module {
    singleOf(::OnBoardingGetVideoDataSource)
}
