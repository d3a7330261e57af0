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

/**
 * One scrolling column: the genre selector is the first item, then one row per channel. This
 * composable does not filter channelItems by selectedGenreId; the id is only handed to the genre
 * selector.
 */
@Composable
internal fun MobileChannelsWidgetContent(
    channelGenresItems: List<GenreItem>,
    channelItems: List<ChannelItem>,
    selectedGenreId: Int,
    onAirUserAction: (OnAirUserAction) -> Unit
) {
    // Remembered so the scroll offset survives recomposition, such as when a new genre swaps
    // channelItems.
    val state = rememberLazyListState()
    val paddingValuesChannelsGenre = PaddingValues(
        start = 16.dp,
        end = 16.dp,
        bottom = 4.dp
    )
    
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The genres are a list item, so they scroll away with the channels rather than staying
        // pinned.
        item {
            OnAirChannelsGenresWidget(
                channelGenres = channelGenresItems,
                contentPadding = paddingValuesChannelsGenre,
                selectedGenreId = selectedGenreId,
                onAirUserAction = onAirUserAction
            )
        }
        
        // No key is supplied, so rows are identified by position. A row at the same index keeps
        // its state across list changes.
        items(channelItems) { item ->
            item?.let {
                ChannelItemPlaceholder(
                    channel = it,
                    contentPadding = PaddingValues(
                        horizontal = 16.dp
                    ),
                    onAirUserAction = onAirUserAction
                )
            }
        }
    }
}

@Preview
@Composable
internal fun MobileChannelsWidgetContentPreview() {
    // Genre 0 is flagged isSelected and also passed as selectedGenreId, so both agree. Each
    // channel gets Date() for both start and end, which gives a zero-length slot.
    MobileChannelsWidgetContent(
        channelGenresItems = listOf(
            GenreItem(
                id = 0,
                name = "Все",
                isSelected = true
            ),
            GenreItem(
                id = 1,
                name = "Федеральные"
            ),
            GenreItem(
                id = 2,
                name = "Кино и сериалы"
            ),
            GenreItem(
                id = 3,
                name = "Развлекательные"
            )
        ),
        channelItems = listOf(
            ChannelItem(
                customId = 1,
                name = "Вот я был и вот меня не стало ",
                channelImages = GalleryImage(
                    listVertical = listOf(), listHorizontal = listOf(), listLogo = listOf()
                ),
                isOnline = true,
                priceInfo = "Бесплатно",
                itemImagePath = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                endTime = "03:45",
                msg = "Разбежавшись, прыгну со скалы",
                startDateTime = Date(),
                endDateTime = Date()
            ),
            ChannelItem(
                customId = 2,
                name = "Другая чёрная, как ночь",
                channelImages = GalleryImage(
                    listVertical = listOf(), listHorizontal = listOf(), listLogo = listOf()
                ),
                isOnline = true,
                priceInfo = "Бесплатно",
                itemImagePath = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                endTime = "12:59",
                msg = "Одна река была как белый день",
                startDateTime = Date(),
                endDateTime = Date()
            ),
            ChannelItem(
                customId = 3,
                name = "Но ожидало их одно",
                channelImages = GalleryImage(
                    listVertical = listOf(), listHorizontal = listOf(), listLogo = listOf()
                ),
                isOnline = true,
                priceInfo = "Бесплатно",
                itemImagePath = "https://static.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
                endTime = "23:45",
                msg = "А волны третьей были пламенем",
                startDateTime = Date(),
                endDateTime = Date()
            )
            )
        ,
        selectedGenreId = 0,
        onAirUserAction = {}
    )
}
