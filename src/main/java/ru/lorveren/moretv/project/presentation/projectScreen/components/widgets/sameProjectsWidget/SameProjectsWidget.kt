/*
 * Shows a titled horizontal row of similar projects and reports which project ids the user has
 * seen. Indices visible in the shared lazy row state are added to a per-list set during
 * composition, and the callback receives the ids of every index seen so far, but only when that
 * set grows. Title and poster clicks are turned into SameProjectsUserAction values for the caller.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget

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
import ru.lorveren.moretv.project_horizontal_scrollable.ProjectsCollections
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData

/**
 * Похожие проекты
 *
 * @param modifier [Modifier]
 * @param data данные
 * @param onVisibleItemsIds диспатчер видимых ид
 * @param onUserAction клики
 */
@Composable
fun SameProjectsWidget(
    modifier: Modifier = Modifier,
    data: SameProjectsData,
    posterSize: PosterSize,
    edgePadding: Dp,
    paddingBetweenPosters: Dp,
    onVisibleItemsIds: (List<Int>) -> Unit,
    onUserAction: (SameProjectsWidgetController.SameProjectsUserAction) -> Unit
) {
    val padding = PaddingValues(horizontal = edgePadding)
    // The same state is handed to ProjectsCollections, so its layoutInfo describes that row.
    val lazyState = rememberLazyListState()

    // Plain remembered set, not state: it collects every index shown for the current list,
    // and changing it does not trigger recomposition.
    val visibleIds = remember(data.dataList) { mutableSetOf<Int>() }
    // derivedStateOf rereads layoutInfo on every scroll but triggers recomposition only when the
    // list of visible indices changes.
    val visibleItemIds by remember {
        derivedStateOf {
            lazyState.layoutInfo.visibleItemsInfo.map { it.index }
        }
    }
    // Отдаём ид проектов, только когда стали видны новые элементы
    if (visibleIds != visibleItemIds) {
        // If the set already holds {0,1,2} and [2,3] become visible, it grows from 3 to 4 entries
        // and the callback fires. Scrolling back to [1,2] adds nothing, so nothing is sent.
        val prevCount = visibleIds.size
        visibleIds.addAll(visibleItemIds)
        if (visibleIds.size > prevCount)
            // Sends ids for all indices seen so far, not just the new ones. getOrNull drops
            // indices beyond the current list.
            onVisibleItemsIds(visibleIds.mapNotNull { data.dataList.getOrNull(it)?.projectId })
    }
    WidgetTitle(
        modifier = modifier,
        title = data.title,
        paddingValues = padding,
        onClickAll = { onUserAction(SameProjectsWidgetController.SameProjectsUserAction.OnShowAllClick) }
    ) {
        ProjectsCollections(
            modifier = Modifier.fillMaxWidth(),
            list = data.dataList,
            lazyRowScrollState = lazyState,
            paddingValues = padding,
            paddingBetweenPosters = paddingBetweenPosters,
            posterSize = posterSize,
            onClickProject = { card, num ->
                onUserAction(SameProjectsWidgetController.SameProjectsUserAction.OnProjectClick(card.projectId, num))
            }
        ) {
            // This trailing callback sends the same OnShowAllClick as the title's show-all click.
            onUserAction(SameProjectsWidgetController.SameProjectsUserAction.OnShowAllClick)
        }
    }
}
