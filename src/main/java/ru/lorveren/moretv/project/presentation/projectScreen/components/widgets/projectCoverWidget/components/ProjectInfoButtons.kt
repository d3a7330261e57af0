/*
 * Lays out a row of three round action buttons on the project cover: impression, favorite and
 * share. Each button takes its on and loading state from a ProjectCoverData snapshot. On click,
 * each one reports its own ProjectCoverUserAction through one shared callback, so the caller
 * decides what changes.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.project.R as ProjectR
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnFavoriteButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnImpressionButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnShareButtonClick
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData

/**
 * Holds no state of its own and redraws from data on each recomposition; the modifier applies only
 * to the outer row.
 */
@Composable
internal fun ProjectInfoButtons(
    modifier: Modifier = Modifier,
    data: ProjectCoverData,
    onUserAction: (ProjectCoverUserAction) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon comes from data.impression rather than a fixed drawable, so the image follows
        // the current impression value, and the lit state comes from isActive().
        RoundActionButton(
            icon = painterResource(data.impression.icon),
            turnedOn = data.impression.isActive(),
            isLoading = data.impressionPending,
            onClick = { onUserAction(OnImpressionButtonClick) },
        )
        // The same 25 dp gap is placed between each pair of buttons.
        Spacer(modifier = Modifier.width(25.dp))
        RoundActionButton(
            icon = painterResource(ProjectR.drawable.ic_p_favourite),
            turnedOn = data.inFavorites,
            isLoading = data.favoritesPending,
            onClick = { onUserAction(OnFavoriteButtonClick) },
        )
        Spacer(modifier = Modifier.width(25.dp))
        // Share is never shown as on or loading; it only sends OnShareButtonClick.
        RoundActionButton(
            icon = painterResource(ProjectR.drawable.ic_p_share),
            turnedOn = false,
            isLoading = false,
            onClick = { onUserAction(OnShareButtonClick) },
        )
    }
}
