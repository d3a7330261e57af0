/*
 * Draws the on-air screen as a black, full-size box with one channels widget in its upper-left
 * corner, and gives a design-time preview of it. OnAirScreen keeps no state: the genres, channels
 * and selected genre id go unchanged to OnAirChannelsWidget, and every action the widget raises
 * flows back out through onAirUserAction.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.joda.time.DateTime
import ru.lorveren.moretv.core_compose.ui.theme.Black
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction
import ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.OnAirChannelsWidget

/**
 * Callers own the lists and the selected genre and must pass new values in response to the actions
 * they receive.
 */
@Composable
fun OnAirScreen(
    channelGenresItems: List<GenreItem>,
    channelItems: List<ChannelItem>,
    selectedGenreId: Int,
    onAirUserAction: (OnAirUserAction) -> Unit,
) {
    // fillMaxSize spreads the black background over the whole area even when the widget is
    // smaller, and TopStart pins the content to the upper-left corner.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Black), contentAlignment = Alignment.TopStart) {
        // The Column has no size modifier, so it wraps its content rather than stretching.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional, so their order must match the widget's parameter order.
            OnAirChannelsWidget(
                channelGenresItems,
                channelItems,
                selectedGenreId,
                onAirUserAction,
            )
        }
    }
}

@Preview
@Composable
fun OnAirScreenPreview() {
    // Only the year, month and day of this moment are reused below, so the sample windows always
    // fall on the day the preview renders.
    val currentDateTime = DateTime()
    // Only the first genre passes the extra true argument, and its id 0 is the one selected in the
    // call below.
    val genreItems = listOf(
        GenreItem(0, "Все", true),
        GenreItem(1, "Федеральные"),
        GenreItem(2, "Кино и сериалы"),
        GenreItem(3, "Развлекательные")
    )
    // Each sample channel runs from 00:00 to 23:59 of today, converted to java.util.Date, so a
    // preview rendered at 14:30 falls inside every window.
    val channels = listOf(
        ChannelItem(
            1,
            "Вот я был и вот меня не стало ",
            GalleryImage(emptyList(), emptyList(), emptyList()),
            true,
            "Бесплатно",
            "https://static.media.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
            "03:45",
            "Разбежавшись, прыгну со скалы",
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                0,
                0
            ).toDate(),
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                23,
                59
            ).toDate(),
            ),
        ChannelItem(
            2,
            "Другая чёрная, как ночь",
            GalleryImage(emptyList(), emptyList(), emptyList()),
            true,
            "Бесплатно",
            "https://static-ssl.media.example/jackal/4756029/7d209956-fbac-4a57-9b26-e187addc6f4b_W500_H710.jpg",
            "12:59",
            "Одна река была как белый день",
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                0,
                0
            ).toDate(),
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                23,
                59
            ).toDate(),
        ),
        ChannelItem(
            3,
            "Но ожидало их одно",
            GalleryImage(emptyList(), emptyList(), emptyList()),
            true,
            "Бесплатно",
            "https://static.media.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
            "23:45",
            "А волны третьей были пламенем",
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                0,
                0
            ).toDate(),
            DateTime(
                currentDateTime.year,
                currentDateTime.monthOfYear,
                currentDateTime.dayOfMonth,
                23,
                59
            ).toDate(),
            )
    )
    // The empty lambda drops every action, so interactions do nothing in the preview.
    OnAirScreen(
        genreItems,
        channels,
        0,
        onAirUserAction = { },
    )
}
