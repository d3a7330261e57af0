/*
 * Declares a Koin module that lets the TV screen's interactors and use cases be injected through
 * their constructors.
 */
package ru.lorveren.moretv.tvscreen.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.tvscreen.domain.interactor.OnAirInteractor
import ru.lorveren.moretv.tvscreen.domain.interactor.TvProgramInteractor
import ru.lorveren.moretv.tvscreen.domain.useCase.GetActiveSubscriptionUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetChannelsGenresUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetChannelsUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetScheduleEventsUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetTvProgramScheduleEventsUseCase

val tvScreenUseCaseModule: Module = module {
    // factoryOf creates a new instance on every lookup and fills its constructor from other
    // definitions, so those dependencies must be declared in a loaded module.
    factoryOf(::OnAirInteractor)
    factoryOf(::TvProgramInteractor)

    // These use cases are factories too, so each consumer gets its own instance.
    factoryOf(::GetChannelsGenresUseCase)
    factoryOf(::GetScheduleEventsUseCase)
    factoryOf(::GetActiveSubscriptionUseCase)
    factoryOf(::GetChannelsUseCase)
    factoryOf(::GetTvProgramScheduleEventsUseCase)
}
