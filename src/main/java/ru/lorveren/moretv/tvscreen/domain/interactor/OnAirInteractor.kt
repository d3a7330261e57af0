package ru.lorveren.moretv.tvscreen.domain.interactor

import ru.lorveren.moretv.tvscreen.domain.useCase.GetActiveSubscriptionUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetChannelsGenresUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetScheduleEventsUseCase

/**
 * Groups the use cases needed for the on-air channels screen.
 */
class OnAirInteractor(
    val getChannelsGenresUseCase: GetChannelsGenresUseCase,
    val getScheduleEventsUseCase: GetScheduleEventsUseCase,
    val getActiveSubscriptionUseCase: GetActiveSubscriptionUseCase,
)
