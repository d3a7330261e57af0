/*
 * Shows a project's list of seasons and episodes inside a bottom sheet and turns each click from
 * ProjectSeriesContent into a ProjectSeriesScreenUserAction, which goes to the single onUserAction
 * callback. The backPressed flow and the onHide callback are passed unchanged to MoreBottomSheet.
 * The screen holds no state of its own, so the caller owns the ProjectSeries data and supplies a
 * new value when the selection or the tracks change.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components.ProjectSeriesContent
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeries

/**
 * Экран списка серий
 * */
@Composable
fun ProjectSeriesScreen(
    projectTitle: String,
    projectSeries: ProjectSeries,
    backPressed: SharedFlow<Boolean>,
    onHide: () -> Unit,
    onUserAction: (ProjectSeriesScreenUserAction) -> Unit,
) {
    // Only season clicks build a display name; track ids are forwarded unchanged. Track clicks
    // carry the track's position, description clicks its title and description.
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide,
        content = {
            ProjectSeriesContent(
                projectTitle = projectTitle,
                projectSeries = projectSeries,
                onSeasonClick = { season ->
                    onUserAction(
                        ProjectSeriesScreenUserAction.OnSeasonClick(
                            seasonId = season.id,
                            seasonName = when (season.type) {
                                // For a regular season, the label is built by putting the Russian
                                // word for season in front of its text, so a season with text "2"
                                // becomes "Сезон 2".
                                TrackType.NORMAL -> "Сезон ${season.text}"
                                // Promo, trailer, announce and preview entries use their text
                                // unchanged. The when covers every TrackType value, so a new enum
                                // value stops the build here until it gets a label.
                                TrackType.PROMO,
                                TrackType.TRAILER,
                                TrackType.ANNOUNCE,
                                TrackType.PREVIEW -> season.text
                            }
                        )
                    )
                },
                onTrackClick = {trackId, position ->
                    onUserAction(
                        ProjectSeriesScreenUserAction.OnTrackClick(
                            trackId = trackId,
                            position = position
                        )
                    )
                },
                onTrackDescriptionClick = { trackTitle, trackDescription ->
                    onUserAction(
                        ProjectSeriesScreenUserAction.OnTrackDescriptionClick(
                            trackTitle = trackTitle,
                            trackDescription = trackDescription
                        )
                    )
                },
            )
        },
    )
}

@Preview
@Composable
private fun ProjectSeriesScreenPreview() {
    // Previews the empty case: no seasons, no tracks, a selected season id of 0 and callbacks that
    // do nothing.
    ProjectSeriesScreen(
        projectTitle = "Название сериала",
        projectSeries = ProjectSeries(
            projectSeasons = listOf(),
            selectedSeasonId = 0,
            selectedSeasonTracks = emptyList()
        ),
        backPressed = MutableSharedFlow(),
        onHide = {},
        onUserAction = {}
    )
}
