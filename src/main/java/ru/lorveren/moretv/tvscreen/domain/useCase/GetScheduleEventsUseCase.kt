/*
 * Starts a background load of on-air events and returns the repository state that receives them.
 */
package ru.lorveren.moretv.tvscreen.domain.useCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.domain.repository.ChannelsOnAirRepository

class GetScheduleEventsUseCase(
    private val channelsOnAirRepository: ChannelsOnAirRepository
) {
    /**
     * SupervisorJob keeps a failed load from cancelling the scope, so later calls can still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Starts loading in the background and returns the state that will receive the events
    operator fun invoke(): Flow<List<ScheduleEvent>> = channelsOnAirRepository.let {
        scope.launch {
            // No argument means haveToUpdate is false, so earlier events may be reused.
            it.getScheduleEventsState()
        }

        it.channelScheduleEventState
    }
}
