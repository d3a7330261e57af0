/*
 * Fetches cover data for a track, reports an AVOD widget show to analytics when the data carries
 * AVOD info, then publishes it as the Normal state.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import ru.lorveren.moretv.project.analytics.AvodWidgetShowEvent
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData

internal suspend fun ProjectCoverWidgetController.loadProjectCover(
    trackFullInfoData: TrackFullInfoData
) {
    val data = getProjectCoverDataUseCase(trackFullInfoData)
    if (data.avodData != null) {
        analyticService.post(AvodWidgetShowEvent(projectId))
    }
    // The state changes only after the fetch returns, so an exception from the use case leaves the
    // previous state in place.
    _state.value = ProjectCoverWidgetController.ProjectCoverWidgetState.Normal(data)
}
