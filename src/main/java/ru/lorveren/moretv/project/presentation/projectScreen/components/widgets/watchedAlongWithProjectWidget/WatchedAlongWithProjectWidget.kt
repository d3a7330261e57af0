/*
 * Shows a titled horizontal row of projects from SameProjectsData and turns clicks into
 * WatchedAlongWithProjectUserAction values for the caller. It also tracks which row positions have
 * appeared on screen and passes the caller the accumulated project ids.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.core_compose.components.WidgetTitle
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget.WatchedAlongWithProjectController.WatchedAlongWithProjectUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget.WatchedAlongWithProjectController.WatchedAlongWithProjectUserAction.OnProjectClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget.WatchedAlongWithProjectController.WatchedAlongWithProjectUserAction.OnShowAllClick
import ru.lorveren.moretv.project_horizontal_scrollable.ProjectsCollections
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData

@Composable
fun WatchedAlongWithProjectWidget(
    modifier: Modifier = Modifier,
    data: SameProjectsData,
    posterSize: PosterSize,
    edgePadding: Dp,
    paddingBetweenPosters: Dp,
    onVisibleItemsIds: (List<Int>) -> Unit,
    onUserAction: (WatchedAlongWithProjectUserAction) -> Unit
) {
    // The same horizontal padding goes to both the title and the row, so their edges line up.
    val listPadding = PaddingValues(horizontal = edgePadding)
    // This state is handed to ProjectsCollections, so its layoutInfo describes that row.
    val lazyListState = rememberLazyListState()
    // Plain remembered set, not state: adding to it never triggers recomposition. It keeps every
    // index seen for the current list.
    val reportedItemIds = remember(data.dataList) { mutableSetOf<Int>() }
    // Reading this during composition recomposes the widget only when the list of visible indices
    // changes, not on every scroll pixel.
    val visibleItemIds by remember {
        derivedStateOf {
            lazyListState.layoutInfo.visibleItemsInfo.map { it.index }
        }
    }
    // Report project ids again only when new items have become visible
    if (reportedItemIds != visibleItemIds) {
        // The set only grows, so comparing sizes tells whether any index was new. For example,
        // {0,1,2} plus visible 1..3 gives 4 > 3, so the callback fires with four ids. Scrolling
        // back to 0..2 adds nothing, so it does not fire.
        val size = reportedItemIds.size
        reportedItemIds.addAll(visibleItemIds)
        // getOrNull with mapNotNull drops indices that fall outside data.dataList.
        if (reportedItemIds.size > size) onVisibleItemsIds(reportedItemIds.mapNotNull { data.dataList.getOrNull(it)?.projectId })
    }

    WidgetTitle(
        modifier = modifier,
        title = data.title,
        paddingValues = listPadding,
        onClickAll = { onUserAction(OnShowAllClick) }
    ) {
        // A project click reports its id and row index. Both "view more" here and the title's
        // all-button send OnShowAllClick.
        ProjectsCollections(
            modifier = Modifier.fillMaxWidth(),
            list = data.dataList,
            lazyRowScrollState = lazyListState,
            paddingValues = listPadding,
            paddingBetweenPosters = paddingBetweenPosters,
            posterSize = posterSize,
            onClickProject = { project, index -> onUserAction(OnProjectClick(project.projectId, index)) },
            onClickProjectViewMore = { onUserAction(OnShowAllClick) }
        )
    }
}
