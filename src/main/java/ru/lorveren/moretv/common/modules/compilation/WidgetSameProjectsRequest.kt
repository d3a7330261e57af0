/*
 * Fetches the projects that share a given widget. The request targets that widget's path on API
 * version 3, reads items at the shared more-data path, and decodes them with the WidgetProjects
 * mapper.
 */
package ru.lorveren.moretv.common.modules.compilation

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.WidgetProjects
import ru.lorveren.moretv.common.models.WidgetProjectsKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class WidgetSameProjectsRequest(widgetId: Int) : GenericRequest<WidgetProjects>(
    path = "/WidgetSameProjects/$widgetId",
    mapper = WidgetProjectsKodable,
    version = ApiVersion.V3
) {
    override val jsonPath: KodablePath? = moreDataItemsPath
    /**
     * Any failure from read() becomes null instead of an exception, so callers must handle a null
     * result.
     */
    suspend fun fetchList(): WidgetProjects? = read().getOrNull()
}
