package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramChannelsWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.extensions.animateScrollAndCentralizeItem
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelLogoItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction

/**
 * Row of channel logos. selectedChannel is a channel id, matched against ChannelLogoItem.id rather
 * than used as a list position.
 */
@Composable
internal fun TvProgramChannelsWidget(
    channels: List<ChannelLogoItem>,
    selectedChannel: Int,
    tvProgramUserAction: (TvProgramAction) -> Unit
) {
    val state = rememberLazyListState()
    val values = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
    // indexOfFirst gives -1 when no channel has that id, e.g. before the channels are loaded.
    val selectedIndex = channels.indexOfFirst { it.id == selectedChannel }
    // Scroll the row so that the selected channel ends up centred
    LaunchedEffect(selectedChannel, selectedIndex) {
        // The effect is keyed on the selected index too, so it re-centres once the channels
        // arrive.
        if (selectedIndex < 0) return@LaunchedEffect
        // The effect's scope is cancelled when selectedChannel or its index changes or the widget
        // leaves composition.
        state.animateScrollAndCentralizeItem(
            selectedIndex,
            this
        )
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        state = state,
        contentPadding = values,
    ) {
        items(channels) {
            ChannelLogoPlaceholder(it, tvProgramUserAction)
        }
    }
}
