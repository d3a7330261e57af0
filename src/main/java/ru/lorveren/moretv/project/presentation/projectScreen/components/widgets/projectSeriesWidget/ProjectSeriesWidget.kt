package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetController.ProjectSeriesUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetController.ProjectSeriesUserAction.OnSeasonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetController.ProjectSeriesUserAction.OnShowAllSeriesClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetController.ProjectSeriesUserAction.OnTrackClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components.ProjectSeasonsBar
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components.ProjectSeriesHorizontalSlider
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components.ShowAllSeriesButton
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeries
import ru.lorveren.moretv.project.presentation.utils.getMaxContentWidthModifier

/**
 * Stacks a season bar, a horizontal slider of the selected season's tracks and a "show all series"
 * button from top to bottom. It keeps no state of its own and reports every tap as a
 * ProjectSeriesUserAction through onUserAction, so a season tap changes the view only after the
 * caller passes back a projectSeries with a new selectedSeasonId.
 */
@Composable
fun ProjectSeriesWidget(
    modifier: Modifier = Modifier,
    projectSeries: ProjectSeries,
    posterSize: PosterSize,
    onUserAction: (ProjectSeriesUserAction) -> Unit,
    edgePadding: Dp,
    paddingBetweenPosters: Dp,
) {
    // Read here, outside Column, because only the button's width modifier needs it; reading a
    // composition local recomposes this widget when the configuration changes, for example on
    // rotation.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The caller's modifier gets fillMaxWidth added, and children align to the start; only the
    // button overrides this with its own CenterHorizontally alignment.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar reports just the tapped season id, which is wrapped into OnSeasonClick; which
        // season looks selected comes only from projectSeries.selectedSeasonId.
        ProjectSeasonsBar(
            modifier = Modifier.fillMaxWidth(),
            seasons = projectSeries.projectSeasons,
            selectedSeasonId = projectSeries.selectedSeasonId,
            onClick = { onUserAction(OnSeasonClick(seasonId = it)) }
        )

        // Fixed 16dp gap between the season bar and the slider.
        Spacer(modifier = Modifier.height(16.dp))

        // No modifier is passed, so the slider keeps its own default size; trackId and position
        // from a tap go unchanged into OnTrackClick, and edgePadding and paddingBetweenPosters
        // pass straight through.
        ProjectSeriesHorizontalSlider(
            posterSize = posterSize,
            tracks = projectSeries.selectedSeasonTracks,
            selectedSeasonId = projectSeries.selectedSeasonId,
            onClick = { trackId, position -> onUserAction(OnTrackClick(trackId = trackId, position = position)) },
            edgePadding = edgePadding,
            paddingBetweenPosters = paddingBetweenPosters,
        )

        // A larger 24dp gap separates the slider from the button.
        Spacer(modifier = Modifier.height(24.dp))

        // Кнопка "Показать все серии"
        ShowAllSeriesButton(
            modifier = Modifier.then(
                Modifier
                    .getMaxContentWidthModifier(
                        screenWidthDp = screenWidthDp,
                        horizontalPaddingMobile = 20.dp
                    )
                    .align(Alignment.CenterHorizontally)
            ),
            onClick = { onUserAction(OnShowAllSeriesClick) }
        )
    }
}
