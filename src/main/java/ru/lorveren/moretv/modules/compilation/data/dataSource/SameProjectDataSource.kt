/*
 * Exposes the same-projects endpoint as a callable that takes a project id.
 */
package ru.lorveren.moretv.modules.compilation.data.dataSource

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.modules.compilation.data.ProjectsApi
import ru.lorveren.moretv.modules.compilation.data.models.response.SameProjectsResponse

class SameProjectDataSource(private val api: ProjectsApi) {

    /**
     * Forwards directly, so any request or parsing exception reaches the caller.
     */
    suspend operator fun invoke(id: Int): DataResponse<SameProjectsResponse> = api.getWidgetSameProjects(id)
}
