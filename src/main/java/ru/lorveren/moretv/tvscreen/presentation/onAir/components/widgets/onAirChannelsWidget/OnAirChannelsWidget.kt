/*
 * Chooses between the tablet and mobile layouts of the on-air channels widget, passing the genres,
 * channels, selected genre id and action callback unchanged to the chosen layout.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction

@Composable
fun OnAirChannelsWidget(
    channelGenresItems: List<GenreItem>,
    channelItems: List<ChannelItem>,
    selectedGenreId: Int,
    onAirUserAction: (OnAirUserAction) -> Unit
) {
    // The result is a Boolean even though it is named screenType, and it is the only input to the
    // choice between layouts.
    val screenType = isTablet()
    if (screenType) {
        // Both branches take the same four arguments in the same order, so a new parameter must be
        // added to both layouts.
        TabletChannelsWidgetContent(
            channelGenresItems,
            channelItems,
            selectedGenreId,
            onAirUserAction
        )
    } else {
        MobileChannelsWidgetContent(
            channelGenresItems,
            channelItems,
            selectedGenreId,
            onAirUserAction
        )
    }
}
