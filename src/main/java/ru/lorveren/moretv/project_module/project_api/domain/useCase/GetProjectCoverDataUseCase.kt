/*
 * Suspending invoke contract that maps TrackFullInfoData to ProjectCoverData; both the input and
 * the result are nullable, so callers must handle null.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData

interface GetProjectCoverDataUseCase {
    suspend operator fun invoke(trackFullInfoData: TrackFullInfoData?): ProjectCoverData?
}
