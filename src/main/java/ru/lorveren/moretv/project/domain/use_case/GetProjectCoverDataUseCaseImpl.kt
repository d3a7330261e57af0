/*
 * Loads cover data for a track through the repository and accepts a nullable track argument.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectCoverDataRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectCoverDataUseCase

class GetProjectCoverDataUseCaseImpl(
    private val projectCoverDataRepository: ProjectCoverDataRepository
) : GetProjectCoverDataUseCase {

    override suspend fun invoke(trackFullInfoData: TrackFullInfoData?): ProjectCoverData? {
        // A null trackFullInfoData returns null without touching the repository; otherwise the
        // repository's result is returned unchanged.
        return trackFullInfoData?.let { projectCoverDataRepository.getProjectCoverData(it) }
    }
}
