/*
 * Fetches the schedule events of one channel, keyed by its numeric id, through a version 2 API
 * request that reads the list from the more-data path of the response.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEventKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class TvProgramRepository : AbstractRepository<Int, List<ScheduleEvent>>() {
    override suspend fun fetchFor(key: Int): Result<List<ScheduleEvent>> {

        val path = moreDataPath
        // The channel id goes into the filter query, so key 5 gives /schedule?filter[channel]=5.
        val request = object : GenericRequest<ScheduleEvent>(
                path = "/schedule?filter[channel]=$key",
                mapper = ScheduleEventKodable,
                version = ApiVersion.V2,
                applicationType = "app") {
            // Schedule events are read from the "more data" part of the response
            override val jsonPath: KodablePath = path
        }

        // A failed request is recovered into an empty list instead of being passed on as an error.
        return request.list().recover { emptyList() }
    }
}
