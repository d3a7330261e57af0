/*
 * Shows seasons as a horizontal lazy row and scrolls once to the selected season. Each item gets
 * the shared click callback, the season count and whether it equals the selected season. A
 * remembered flag links effect runs, so after the first scroll later selections do not move the
 * row.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.lorveren.moretv.tracks.domain.models.season.Season

@Composable
internal fun SeasonsHorizontalBlock(
    modifier: Modifier = Modifier,
    onClickAction: (Int) -> Unit,
    spaceBetweenItem: Int,
    startEndSpaceEdge: Int,
    seasons: List<Season>,
    selectedSeason: Season?
) {
    val lazyRowState: LazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Survives recomposition and is set only when a scroll happens, so index 0 or a missing
    // selection leaves it false.
    val scrollToSelected = remember { mutableStateOf(false) }
    LazyRow(
        modifier = modifier,
        state = lazyRowState,
        contentPadding = PaddingValues(start = startEndSpaceEdge.dp, end = startEndSpaceEdge.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp)
    ) {
        items(seasons) { item ->
            SeasonItem(
                onClickAction = onClickAction,
                season = item,
                isSelected = item == selectedSeason,
                seasonsCount = seasons.size
            )
        }
    }

    // Scroll to the selected season only once
    LaunchedEffect(selectedSeason) {
        coroutineScope.launch {
            if (scrollToSelected.value.not()) {
                val selectedIndex = seasons.indexOfFirst { it.id == selectedSeason?.id }
                // Index 0 is already in view and -1 (missing or null selection) skips. For the
                // third season, index 2 scrolls.
                if (selectedIndex > 0) {
                    scrollToSelected.value = true
                    lazyRowState.scrollToItem(selectedIndex)
                }
            }
        }
    }
}
