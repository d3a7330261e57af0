/*
 * Requests all WidgetLifeStream entries with API V1 and decodes the result with
 * MainScreenScheduleEventKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.models.MainScreenScheduleEventKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class MainScreenLifeRequest : GenericRequest<MainScreenScheduleEvent>(
    path = "WidgetLifeStream/all",
    mapper = MainScreenScheduleEventKodable,
    version = ApiVersion.V1
) {
    /**
     * Sets where in the response JSON the data to decode is located, using moreDataItemsPath.
     */
    override val jsonPath: KodablePath = moreDataItemsPath
}
