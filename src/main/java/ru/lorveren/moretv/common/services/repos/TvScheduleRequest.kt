/*
 * Builds a version-2 API request for one channel's TV schedule, putting the channel id into the
 * filter query and decoding each item as a ScheduleEvent.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.kodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class TvScheduleRequest(channelId: Int) :
    GenericRequest<ScheduleEvent>("schedule?filter[channel]=$channelId",
        ScheduleEvent::class.kodable(),
        version = ApiVersion.V2) {

    /**
     * Makes the decoder read the events from moreDataPath in the response.
     */
    override val jsonPath: KodablePath = moreDataPath
}
