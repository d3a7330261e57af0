/*
 * Fetches a grid of the given type from the remote API and unwraps its payload.
 */
package ru.lorveren.moretv.projectpage.domain

import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.data.remote.request.GridType
import ru.lorveren.moretv.projectpage.domain.model.Grid

class GridRepository(
    private val api: ProjectPageApiInterface
) {
    suspend fun getGrid(gridType: GridType): Grid {
        // Throws NullPointerException when the response carries no data.
        return api.getGrid(gridType).data!!
    }
}
