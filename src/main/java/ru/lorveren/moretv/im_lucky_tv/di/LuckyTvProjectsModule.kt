package ru.lorveren.moretv.im_lucky_tv.di

import org.koin.dsl.module
import ru.lorveren.moretv.im_lucky.di.dataSourceModule
import ru.lorveren.moretv.im_lucky.di.repositoryModule
import ru.lorveren.moretv.im_lucky.domain.repository.WidgetProjectsRepository
import ru.lorveren.moretv.im_lucky_tv.data.repository.LuckyTvProjectsRepositoryImpl
import ru.lorveren.moretv.im_lucky_tv.domain.repository.LuckyTvProjectsRepository
import ru.lorveren.moretv.im_lucky_tv.domain.useCase.LuckyTvProjectsUseCase
import ru.lorveren.moretv.im_lucky_tv.domain.useCase.LuckyTvProjectsUseCaseImpl
import ru.lorveren.moretv.im_lucky.di.networkModule as luckyNetworkModule

val luckyTvProjectsModule = module {
    // The widget projects API, data source and repository of im_lucky, without its phone screens.
    includes(luckyNetworkModule, dataSourceModule, repositoryModule)

    // One repository, so the loaded list is kept between lucky screens.
    single<LuckyTvProjectsRepository> { LuckyTvProjectsRepositoryImpl(get<WidgetProjectsRepository>()) }
    factory<LuckyTvProjectsUseCase> { LuckyTvProjectsUseCaseImpl(get<LuckyTvProjectsRepository>()) }
}
