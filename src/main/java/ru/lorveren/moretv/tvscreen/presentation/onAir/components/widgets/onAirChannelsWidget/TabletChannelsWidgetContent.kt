/*
 * Lays out the tablet on-air screen as one scrolling vertical grid: a genre selector row spanning
 * the full width first, then one cell per channel. The selected genre id and the single action
 * callback are passed down, so genre and channel events reach the same handler.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction
import ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsGenresWidget.OnAirChannelsGenresWidget
import ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components.ChannelItemPlaceholder

@Composable
fun TabletChannelsWidgetContent(
    channelGenresItems: List<GenreItem>,
    channelItems: List<ChannelItem?>,
    selectedGenreId: Int,
    onAirUserAction: (action: OnAirUserAction) -> Unit,
) {
    // Remembered here rather than passed in, so scroll position survives recomposition but resets
    // when this content leaves composition.
    val state: LazyGridState = rememberLazyGridState()
    val contentPadding = PaddingValues(16.dp)
    val paddingValuesChannelsGenre = PaddingValues(bottom = 4.dp)

    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isLandscape()) 3 else 2),
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A span of maxLineSpan makes the genre row take a whole grid line at either column count,
        // so channels start on the next line.
        item(
            span = {
                GridItemSpan(maxLineSpan)
            }
        ) {
            OnAirChannelsGenresWidget(
                channelGenresItems = channelGenresItems,
                paddingValues = paddingValuesChannelsGenre,
                selectedGenreId = selectedGenreId,
                onAirUserAction = onAirUserAction
            )
        }
        // A null entry still takes a grid cell but draws nothing, leaving an empty slot in its
        // row.
        items( channelItems) { channelItem ->
            channelItem?.let {
                // Zero padding is passed because the grid's 12dp spacing already separates the
                // cells.
                ChannelItemPlaceholder(
                    channel = it,
                    paddingValues = PaddingValues(),
                    onAirUserAction = onAirUserAction)
            }
        }
    }
}
