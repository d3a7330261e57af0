package ru.lorveren.moretv.tvscreen.domain.interactor

import ru.lorveren.moretv.tvscreen.domain.useCase.GetChannelsUseCase
import ru.lorveren.moretv.tvscreen.domain.useCase.GetTvProgramScheduleEventsUseCase

/**
 * Groups the use cases needed for the TV program screen.
 */
class TvProgramInteractor(
    val getChannelsUseCase: GetChannelsUseCase,
    val getTvProgramScheduleEventsUseCase: GetTvProgramScheduleEventsUseCase
)
