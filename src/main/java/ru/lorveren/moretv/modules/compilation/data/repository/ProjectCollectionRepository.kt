/*
 * Declares suspending lookups that each take an integer id and return one compilation model,
 * extending the mapper repository contract.
 */
package ru.lorveren.moretv.modules.compilation.data.repository

import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.modules.compilation.data.models.ui.DigestProjectData
import ru.lorveren.moretv.modules.compilation.data.models.ui.SameProjectsData
import ru.lorveren.moretv.modules.compilation.data.models.ui.WidgetProjectsData

interface ProjectCollectionRepository : MapperRepository {

    suspend fun getDigestProjects(id: Int): DigestProjectData

    suspend fun getWidgetProjects(id: Int): WidgetProjectsData

    /**
     * This call and the next both return SameProjectsData, so they share one result shape.
     */
    suspend fun getWidgetSameProjects(id: Int): SameProjectsData

    suspend fun getWatchedAlongWithProject(id: Int): SameProjectsData

}
