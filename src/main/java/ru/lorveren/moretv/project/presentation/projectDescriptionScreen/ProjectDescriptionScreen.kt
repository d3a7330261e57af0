/*
 * Puts the description content inside the shared bottom sheet and turns its season taps into the
 * screen's action type, so the caller handles a single action stream. Back handling comes from the
 * backPressed flow, and this composable keeps no state.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet
import ru.lorveren.moretv.project.presentation.projectDescriptionScreen.components.ProjectDescriptionContent

/**
 * The project description as a bottom sheet; a back press hides the sheet, then onHide runs.
 */
@Composable
fun ProjectDescriptionScreen(
    state: ProjectDescriptionScreenState,
    backPressed: SharedFlow<Boolean>,
    onUserAction: (ProjectDescriptionScreenUserAction) -> Unit,
    onHide: () -> Unit,
) {
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide,
    ) {
        ProjectDescriptionContent(
            state = state,
            onSeasonClick = { seasonId -> onUserAction(ProjectDescriptionScreenUserAction.OnSeasonClick(seasonId)) }
        )
    }
}
