/*
 * Declares one suspending call that derives ProjectCoverData from a given TrackFullInfoData,
 * leaving the derivation to implementations.
 */
package ru.lorveren.moretv.project_module.project_api.data.repository

import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData

interface ProjectCoverDataRepository {

    suspend fun getProjectCoverData(trackFullInfoData: TrackFullInfoData): ProjectCoverData

}
