/*
 * Forwards full track information to ProjectCoverDataRepository and returns the cover data it
 * builds, adding no logic of its own, so any exception comes straight from the repository.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.project.domain.model.ProjectCoverData
import ru.lorveren.moretv.project.domain.model.TrackFullInfoData
import ru.lorveren.moretv.project.domain.repository.ProjectCoverDataRepository

class GetProjectCoverDataUseCase(private val projectCoverDataRepository: ProjectCoverDataRepository) {

    suspend operator fun invoke(trackFullInfoData: TrackFullInfoData): ProjectCoverData {
        return projectCoverDataRepository.getProjectCoverData(trackFullInfoData)
    }

}
