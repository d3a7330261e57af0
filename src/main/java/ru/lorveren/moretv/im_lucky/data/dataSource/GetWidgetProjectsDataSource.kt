/*
 * Wraps the API so callers fetch widget projects by invoking the data source like a function; each
 * call goes straight to the API.
 */
package ru.lorveren.moretv.im_lucky.data.dataSource

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.im_lucky.data.api.WidgetProjectsApi
import ru.lorveren.moretv.im_lucky.data.models.WidgetProjectsResponse

class GetWidgetProjectsDataSource constructor(
    private val api: WidgetProjectsApi,
) {
    suspend operator fun invoke(): DataResponse<WidgetProjectsResponse> {
        return api.getWidgetProjects()
    }
}
