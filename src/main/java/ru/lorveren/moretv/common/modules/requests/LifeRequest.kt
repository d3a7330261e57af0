/*
 * Requests ScheduleEvent data from WidgetLifeStream/all on API V1, decoded with
 * ScheduleEventKodable at moreDataItemsPath rather than the moreDataPath used elsewhere.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEventKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class LifeRequest :
        GenericRequest<ScheduleEvent>(
                "WidgetLifeStream/all",
                ScheduleEventKodable,
                version = ApiVersion.V1
        ) {
    override val jsonPath = moreDataItemsPath
}
