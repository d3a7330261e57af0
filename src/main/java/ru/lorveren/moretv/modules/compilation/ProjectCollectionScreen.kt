/*
 * Shows a collection of projects as a grid under a top bar. ProjectCollectionScreen reads view
 * states from the view model and shows a loading overlay while the project list is empty.
 * Otherwise it hands the state to ProjectCollectionContent. User actions go the other way: the
 * back button and project taps become ProjectCollectionScreenEvent values passed to the view
 * model's obtainEvent.
 */
package ru.lorveren.moretv.modules.compilation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.DefaultLoadingOverlay
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.modules.compilation.models.ProjectCollectionScreenEvent
import ru.lorveren.moretv.modules.compilation.models.ProjectCollectionScreenState
import ru.lorveren.moretv.project_collection_grid.ProjectCollectionGrid

@Composable
fun ProjectCollectionScreen(
    scrollState: LazyGridState,
    viewModel: ProjectCollectionViewModel
) {
    // Reading state.value below makes this composable recompose each time a new view state is
    // collected.
    val state = viewModel.viewStates().collectAsState()
    // The status bar padding keeps the top bar from drawing under the system status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = darkL1)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CenterAlignedTopAppBar(
            onNavigationClickAction = {
                viewModel.obtainEvent(ProjectCollectionScreenEvent.OnBackPressedClick)
            },
            text = state.value.title,
            topAppBarColor = darkL1,
            navigationIconVector = Icons.Filled.ArrowBack,
            textColor = white0,
        )
        // An empty project list always shows the loading overlay, and the grid appears only once
        // at least one project is present.
        when (state.value.projectList.isEmpty()) {
            true -> {
                DefaultLoadingOverlay()
            }
            else -> {
                // Passing obtainEvent as a function reference lets the content emit events without
                // holding the view model itself.
                ProjectCollectionContent(
                    state = state.value,
                    scrollState = scrollState,
                    eventHandler = viewModel::obtainEvent
                )
            }
        }
    }
}

@Composable
fun ProjectCollectionContent(
    state: ProjectCollectionScreenState,
    scrollState: LazyGridState,
    eventHandler: (event: ProjectCollectionScreenEvent) -> Unit
) {
    // The navigation bar padding keeps the grid's bottom rows clear of the system navigation bar.
    Box(
        modifier = Modifier
            .padding(PaddingValues())
            .fillMaxSize()
            .background(color = black)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        val projectList = state.projectList
        // A tapped project is reported by its projectId alone, and ProjectCollectionGrid decides
        // the units of the spacing numbers.
        ProjectCollectionGrid(
            scrollState = scrollState,
            list = projectList,
            openProject = { project ->
                eventHandler(ProjectCollectionScreenEvent.OnProjectClick(project.projectId))
            },
            contentPaddingHorizontal = 15,
            horizontalArrangementItem = 16,
            verticalArrangementItem = 16,
            contentPaddingVertical = 16,
        )
    }
}
