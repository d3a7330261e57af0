/*
 * Wraps the digest endpoint so callers can invoke this object with an id.
 */
package ru.lorveren.moretv.modules.compilation.data.dataSource

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.modules.compilation.data.ProjectsApi
import ru.lorveren.moretv.modules.compilation.data.models.response.DigestProjectResponse

class DigestProjectDataSource(private val api: ProjectsApi) {
    /**
     * Passes the id through unchanged; no exception is caught here.
     */
    suspend operator fun invoke(id: Int): DataResponse<DigestProjectResponse> = api.getDigestProjects(id)
}
