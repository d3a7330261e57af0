/*
 * Requests the projects of one widget from the version 4 API at a path built from the widget id,
 * and decodes them with WidgetProjectsKodable.
 */
package ru.lorveren.moretv.common.modules.compilation

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.WidgetProjects
import ru.lorveren.moretv.common.models.WidgetProjectsKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class WidgetProjectsRequest(widgetId: Int) : GenericRequest<WidgetProjects>("/WidgetProjects/$widgetId", WidgetProjectsKodable, version = ApiVersion.V4) {

    /**
     * Decoding reads the payload at moreDataPath in the response.
     */
    override val jsonPath: KodablePath = moreDataPath

    /**
     * A failed read becomes null here rather than an exception.
     */
    suspend fun fetchList(): WidgetProjects? {
        return read().getOrNull()
    }
}
