/*
 * Shows genres as a horizontal row spaced 8 dp apart and keeps the selected genre in view. One
 * remembered list state is shared by the row and a keyed effect. When the selected id changes, the
 * effect finds that genre's index and scrolls the row to centre it. Each item passes user actions
 * straight to the caller's callback.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsGenresWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.extensions.animateScrollAndCentralizeItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction

@Composable
fun OnAirChannelsGenresWidget(
    channelGenresItems: List<GenreItem>,
    paddingValues: PaddingValues,
    selectedGenreId: Int,
    onAirUserAction: (OnAirUserAction) -> Unit
) {
    // Remembered across recompositions, so scroll position survives and the effect below drives
    // the same state the row renders.
    val state = rememberLazyListState()
    // Keyed only on the selected id, so it restarts on each new id but not when the list alone
    // changes.
    LaunchedEffect(selectedGenreId) {
        // A negative id skips scrolling; otherwise the index is the position in the list, e.g. id
        // 2 in the preview list gives index 2.
        val scrollIndex =
            if (selectedGenreId > -1) channelGenresItems.indexOfFirst { it?.id == selectedGenreId } else return@LaunchedEffect
        state.animateScrollAndCentralizeItem(scrollIndex, this)
    }
    LazyRow(
        state = state,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are addressed by index, and each shown genre gets the same action callback.
        items(channelGenresItems.size) { index ->
            channelGenresItems[index]?.let { genre ->
                GenreItemPlaceholder(
                    genreItem = genre, onAirUserAction = onAirUserAction
                )
            }
        }
    }
}

@Preview
@Composable
fun OnAirChannelsGenresWidgetPreview() {
    // The preview marks the first of four genres as selected and passes id 0, so the effect
    // targets index 0.
    OnAirChannelsGenresWidget(
        channelGenresItems = listOf(
            GenreItem(
                id = 0,
                label = "Все",
                isSelected = true
            ),
            GenreItem(
                id = 1,
                label = "Федеральные"
            ),
            GenreItem(
                id = 2,
                label = "Кино и сериалы"
            ),
            GenreItem(
                id = 3,
                label = "Развлекательные"
            )
        ),
        paddingValues = PaddingValues(),
        selectedGenreId = 0,
        onAirUserAction = {}
    )
}
