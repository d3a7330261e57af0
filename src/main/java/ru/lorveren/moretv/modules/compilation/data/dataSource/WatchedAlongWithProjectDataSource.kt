/*
 * Exposes the watched-along endpoint as a callable, returning the same response type as the
 * same-projects source.
 */
package ru.lorveren.moretv.modules.compilation.data.dataSource

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.modules.compilation.data.ProjectsApi
import ru.lorveren.moretv.modules.compilation.data.models.response.SameProjectsResponse

class WatchedAlongWithProjectDataSource(private val api: ProjectsApi) {

    /**
     * Forwards the id without any change.
     */
    suspend operator fun invoke(id: Int): DataResponse<SameProjectsResponse> =
        api.getWidgetWatchedAlongWithProject(id)
}
