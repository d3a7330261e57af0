/*
 * Loads a channel's program in the background, cancelling the previous load, and returns the
 * shared state that receives it.
 */
package ru.lorveren.moretv.tvscreen.domain.useCase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.domain.repository.TvProgramRepository

class GetTvProgramScheduleEventsUseCase(
    private val tvProgramRepository: TvProgramRepository
) {
    /**
     * The empty handler swallows load failures, and the SupervisorJob keeps the scope usable for
     * later calls.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    private var loadJob: Job? = null

    // Starts loading the channel's program in the background and returns the state that will receive it
    operator fun invoke(channelId:Int): Flow<List<ScheduleEvent>> = tvProgramRepository.let {
        // Cancelling first tells an older channel's request to stop before the new channel's load
        // starts.
        loadJob?.cancel()
        loadJob = scope.launch(Dispatchers.IO) {
            it.getTvProgramForChannel(channelId)
        }

        it.tvProgramScheduleEventState
    }
}
