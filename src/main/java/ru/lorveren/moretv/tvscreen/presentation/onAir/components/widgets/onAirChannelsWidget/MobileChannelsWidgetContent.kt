/*
 * Renders the mobile "on air" screen body as one vertically scrolling list: a genre selector row
 * first, then one row per channel. The genre list, selected genre id and channel list come in
 * already prepared, and channelItems is drawn in the given order without filtering. The single
 * onAirUserAction callback is forwarded to the genre widget and to every channel row, so all user
 * actions from this screen reach the caller through it.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.util.Date

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction
import ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsGenresWidget.OnAirChannelsGenresWidget
import ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components.ChannelItemPlaceholder

@Composable
internal fun MobileChannelsWidgetContent(
    channelGenresItems: List<GenreItem>,
    channelItems: List<ChannelItem>,
    selectedGenreId: Int,
    onAirUserAction: (OnAirUserAction) -> Unit
) {
    // Remembered so the scroll offset survives recomposition when the genre or channel lists
    // change.
    val state = rememberLazyListState()
    // Only for the genre row: 16dp side insets match the channel rows, and the 4dp bottom adds to
    // the list's 12dp item spacing below the genres.
    val paddingValuesChannelsGenre = PaddingValues(
        start = 16.dp,
        end = 16.dp,
        bottom = 4.dp
    )
    
    // The 16dp vertical content padding applies only above the first item and below the last,
    // while spacedBy(12.dp) goes between every pair of items, including between the genre row and
    // the first channel.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The genre selector is a list item, not a fixed header, so it scrolls away with the
        // channels; with an empty channelItems it is the only item shown.
        item {
            OnAirChannelsGenresWidget(
                channelGenresItems = channelGenresItems,
                paddingValues = paddingValuesChannelsGenre,
                selectedGenreId = selectedGenreId,
                onAirUserAction = onAirUserAction
            )
        }
        
        // No key is passed, so rows are identified by their index in channelItems.
        items(channelItems) { item ->
            item?.let {
                // Each channel row gets 16dp horizontal padding and no vertical padding, leaving
                // vertical gaps entirely to the column's 12dp spacing.
                ChannelItemPlaceholder(
                    channel = it,
                    paddingValues = PaddingValues(
                        horizontal = 16.dp
                    ),
                    onAirUserAction = onAirUserAction
                )
            }
        }
    }
}

/**
 * Sample data for the IDE preview only; selectedGenreId 0 matches the one GenreItem built with
 * isSelected = true, galleries are empty and each programStartDate equals its programEndDate since
 * both are the current time.
 */
@Preview
@Composable
internal fun MobileChannelsWidgetContentPreview() {
    MobileChannelsWidgetContent(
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
        channelItems = listOf(
            ChannelItem(
                id = 1,
                label = "Вот я был и вот меня не стало ",
                channelGallery = GalleryImage(
                    jpeg = listOf(), png = listOf(), svg = listOf()
                ),
                isAvailable = true,
                accessLabel = "Бесплатно",
                programImageUrl = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                programStartTime = "03:45",
                programLabel = "Разбежавшись, прыгну со скалы",
                programStartDate = Date(),
                programEndDate = Date()
            ),
            ChannelItem(
                id = 2,
                label = "Другая чёрная, как ночь",
                channelGallery = GalleryImage(
                    jpeg = listOf(), png = listOf(), svg = listOf()
                ),
                isAvailable = true,
                accessLabel = "Бесплатно",
                programImageUrl = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                programStartTime = "12:59",
                programLabel = "Одна река была как белый день",
                programStartDate = Date(),
                programEndDate = Date()
            ),
            ChannelItem(
                id = 3,
                label = "Но ожидало их одно",
                channelGallery = GalleryImage(
                    jpeg = listOf(), png = listOf(), svg = listOf()
                ),
                isAvailable = true,
                accessLabel = "Бесплатно",
                programImageUrl = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                programStartTime = "23:45",
                programLabel = "А волны третьей были пламенем",
                programStartDate = Date(),
                programEndDate = Date()
            )
            )
        ,
        selectedGenreId = 0,
        onAirUserAction = {}
    )
}
