/*
 * Lays out project cards in a lazy vertical grid whose column count depends only on the current
 * screen width. One poster size is computed from that width, the column count and the horizontal
 * spacing, then given to every card, so all cells share the same poster dimensions. Spacing and
 * padding arrive as plain Int values and are turned into dp here. The same numbers shape both the
 * grid and the size calculation, which keeps posters matched to their columns. The caller owns the
 * scroll position through scrollState, and a card click passes that card's data to openProject.
 */
package ru.lorveren.moretv.project_collection_grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.presentation.CardProject
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForGrid
import ru.lorveren.more.tv.project_card.utils.getProjectColumns

/**
 * With every spacing argument left at its default of 0, cards sit edge to edge, and the poster
 * size is computed with no gaps or edge padding.
 */
@Composable
fun ProjectCollectionGrid(
    scrollState: LazyGridState,
    list: List<CardProjectData>,
    openProject: (CardProjectData) -> Unit,
    verticalArrangementItem: Int = 0,
    horizontalArrangementItem: Int = 0,
    contentPaddingVertical: Int = 0,
    contentPaddingHorizontal: Int = 0,
) {
    // Reading the configuration here makes the grid recompose when it changes, for example after a
    // rotation.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // If a width change alters the column count, the remember key below changes too, so the poster
    // size is computed again.
    val columnsCount = getProjectColumns(screenWidthDp)
    // remember is keyed on the width, columns and spacing arguments, so the poster size is
    // recalculated whenever any of them changes.
    val size =
        remember(screenWidthDp, columnsCount, horizontalArrangementItem, contentPaddingHorizontal) {
            // The gap and edge padding are the ones the grid applies, so the poster width fits a
            // column.
            mutableStateOf(
                getPosterSizeForGrid(
                    screenWidth = screenWidthDp,
                    columns = columnsCount,
                    paddingBetweenPosters = horizontalArrangementItem,
                    edgePadding = contentPaddingHorizontal,
                    posterOrientation = PosterOrientation.Vertical,
                ),
            )
        }
    // The horizontal content padding here must stay equal to the edgePadding passed above, or
    // posters would no longer fit their columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnsCount),
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        contentPadding =
            PaddingValues(
                vertical = contentPaddingVertical.dp,
                horizontal = contentPaddingHorizontal.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(verticalArrangementItem.dp),
        horizontalArrangement = Arrangement.spacedBy(horizontalArrangementItem.dp),
    ) {
        // No item key is given, so cells are tracked by position in the list.
        items(list) { genre ->
            CardProject(
                data = genre,
                posterSize = size.value,
                onCardProjectClick = openProject,
            )
        }
    }
}
