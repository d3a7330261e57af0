/*
 * Shows a day's TV program as a scrolling list of placeholder cards and keeps its scroll position
 * in sync with the caller in both directions. A given scrollIndex is clamped and scrolled to, and
 * each new list layout sends the visible position back as TvProgramAction.UpdateScrollIndex. The
 * phone and tablet variants are driven by the same LazyListState, so this syncing behaves the same
 * whichever layout is drawn.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.extensions.findLastFullyVisibleItemIndex
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramForDayItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget.components.TvProgramPlaceholder

@Composable
fun TvProgramWidget(
    tvProgram: List<TvProgramForDayItem>,
    modifier: Modifier = Modifier,
    scrollIndex: Int? = null,
    tvProgramAction: (TvProgramAction) -> Unit = { }
) {
    val lazyListState = rememberLazyListState()
    // The collector below runs for the whole lifetime of the list state, so it reads the latest
    // list and callback through these holders instead of restarting whenever they change.
    val currentTvProgram by rememberUpdatedState(tvProgram)
    val currentTvProgramAction by rememberUpdatedState(tvProgramAction)
    // This reruns when scrollIndex changes or when the program becomes empty or non-empty.
    LaunchedEffect(scrollIndex, tvProgram.isEmpty()) {
        scrollIndex?.let { index ->
            // Clamp the requested index to the last item of the program
            val newIndex = if (index < tvProgram.size) index else tvProgram.lastIndex
            // For an empty program lastIndex is -1, so nothing is scrolled; with 5 items and index
            // 8, newIndex becomes 4.
            if (newIndex >= 0) lazyListState.scrollToItem(newIndex)
        }
    }

    // Report the current scroll position whenever the list layout changes
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.layoutInfo }
            .collect {
                var currentScrollIndex = lazyListState.firstVisibleItemIndex

                if (currentScrollIndex == -1) {
                    currentScrollIndex = lazyListState.firstVisibleItemIndex
                }

                // Once the last item is fully visible, the end of the list is reported instead of
                // the top item: with 10 items, first visible 6 and item 9 fully shown, 9 is sent.
                if (lazyListState.findLastFullyVisibleItemIndex() == currentTvProgram.lastIndex) {
                    currentScrollIndex = currentTvProgram.lastIndex
                }

                // A negative index is never reported.
                if (currentScrollIndex > -1) {
                    currentTvProgramAction.invoke(
                        TvProgramAction.UpdateScrollIndex(currentScrollIndex)
                    )
                }
            }
    }
    // Both branches receive the same lazyListState, so the scroll effects above apply to either
    // layout.
    if (isTablet()) {
        TvProgramWidgetTabletContent(
            tvProgram = tvProgram,
            lazyListState = lazyListState,
            modifier = modifier
        )
    } else {
        TvProgramWidgetContent(
            tvProgram = tvProgram,
            lazyListState = lazyListState,
            modifier = modifier
        )
    }
}

@Composable
fun TvProgramWidgetContent(
    tvProgram: List<TvProgramForDayItem>,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier
) {
    // The phone layout fills the available space, with 16dp side padding and 44dp of bottom
    // padding below the last card.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(
            top = 0.dp,
            start = 16.dp,
            end = 16.dp,
            bottom = 44.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(tvProgram) { item ->
            TvProgramPlaceholder(item)
        }
    }
}

@Composable
fun TvProgramWidgetTabletContent(
    tvProgram: List<TvProgramForDayItem>,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier
) {

    // The tablet layout uses a fixed 440dp column at full height, with no side padding.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .width(440.dp),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 44.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(tvProgram) { item ->
            TvProgramPlaceholder(item)
        }
    }
}
