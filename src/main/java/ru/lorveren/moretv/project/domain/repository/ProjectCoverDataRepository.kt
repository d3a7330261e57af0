/*
 * Declares a suspending lookup that turns full track information into project cover data;
 * GetProjectCoverDataUseCase calls it directly.
 */
package ru.lorveren.moretv.project.domain.repository

import ru.lorveren.moretv.project.domain.model.ProjectCoverData
import ru.lorveren.moretv.project.domain.model.TrackFullInfoData

interface ProjectCoverDataRepository {
    suspend fun getProjectCoverData(trackFullInfoData: TrackFullInfoData): ProjectCoverData
}
