/*
 * Renders one on-air channel as a flat card with a programme header, a thin progress bar and a
 * channel footer stacked in a column. Progress comes from the channel's calculateProgress. It is
 * taken once on first composition, then refreshed by a coroutine tied to the channel. Tapping the
 * card sends OnChannelClick with the channel id to the given handler.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import java.util.Date

import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction

@Composable
internal fun ChannelItemPlaceholder(
    channel: ChannelItem,
    paddingValues: PaddingValues,
    onAirUserAction: (OnAirUserAction) -> Unit
) {

    // Not keyed on channel, so if another channel is passed, the old value stays until the
    // restarted effect writes after its first delay.
    val progressState = remember { mutableStateOf(channel.calculateProgress()) }

    // Recalculates the programme progress every 300 ms while the item is shown
    LaunchedEffect(channel, block = {
        delay(300)
        while (true) {
            progressState.value = channel.calculateProgress()
            // delay is where the coroutine can be cancelled, so the loop ends when the card leaves
            // composition or the channel key changes and the effect restarts.
            delay(300)
        }
    })

    val contentModifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues)
        .clickable { onAirUserAction(OnAirUserAction.OnChannelClick(channel.id)) }

    Card(
        modifier = contentModifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = darkL2,
        contentColor = darkL2,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChannelItemHeader(channel.programImageUrl, channel.programStartTime, channel.programLabel)

            // The State object is passed rather than its value, so the 300 ms updates do not
            // recompose the header and footer.
            ChannelItemProgress(progressState, Modifier
                .fillMaxWidth()
                .height(3.dp))

            ChannelItemFooter(channel.channelGallery, channel.label, channel.accessLabel)
        }
    }
}

@Preview
@Composable
fun ChannelItemPlaceholderPreview() {
    // Sample data with empty gallery lists and a no-op handler, so taps in the preview do nothing.
    ChannelItemPlaceholder(
        channel = ChannelItem(
            id = 1,
            label = "У открытого огонька",
            channelGallery = GalleryImage(emptyList(), emptyList(), emptyList()),
            isAvailable = true,
            accessLabel = "Бесплатно",
            programImageUrl = "https://static.media.example/images/poster_W500_H710.jpg",
            programStartTime = "23:45",
            programLabel = "Самба белого мотылька",
            programStartDate = Date(),
            programEndDate = Date()
        ),
        paddingValues = PaddingValues(0.dp, 0.dp),
        onAirUserAction = {}
    )
}
