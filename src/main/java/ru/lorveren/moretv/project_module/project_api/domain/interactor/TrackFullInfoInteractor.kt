/*
 * Suspending contract that yields TrackFullInfoData, looked up either by a project id or by a
 * track id.
 */
package ru.lorveren.moretv.project_module.project_api.domain.interactor

import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData

interface TrackFullInfoInteractor {
    suspend fun getWithProjectId(projectId: Int): TrackFullInfoData
    suspend fun getWithTrackId(trackId: Int): TrackFullInfoData
}
