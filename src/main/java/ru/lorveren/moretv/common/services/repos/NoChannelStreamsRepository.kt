/*
 * Supplies schedule events from a live request as a list, with the default network retry policy on
 * failure.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.requests.LifeRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class NoChannelStreamsRepository : AbstractRepository<Int, List<ScheduleEvent>>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {

    /**
     * A new LifeRequest is built on each fetch.
     */
    override suspend fun fetchFor(key: Int): Result<List<ScheduleEvent>> {
        return LifeRequest().list()
    }
}
