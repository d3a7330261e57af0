/*
 * Draws one genre as a rounded text chip and reports taps upward as an OnGenreClick action
 * carrying the genre's id. The chip keeps no state of its own: the caller supplies both the label
 * and the selection flag through GenreItem.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsGenresWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction

@Composable
fun GenreItemPlaceholder(
    genreItem: GenreItem,
    onAirUserAction: (OnAirUserAction) -> Unit
) {

    // The background comes before height and padding, so the rounded fill covers the whole 32dp
    // box, padding included.
    Text(
        text = genreItem.label, modifier = Modifier.background(
            shape = RoundedCornerShape(6.dp),
            color = if (genreItem.isSelected) grey0 else darkL3
        ).height(32.dp).padding(vertical = 8.dp, horizontal = 19.dp)
            .clickable {
                // Only the id is sent, so the caller's handler decides what the selection becomes.
                onAirUserAction.invoke(OnAirUserAction.OnGenreClick(genreItem.id))
            },
        color = white0,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = montserrat,
        textAlign = TextAlign.Center
    )
}

@Preview()
@Composable
fun GenreItemPlaceholderPreview() {
    // The handler does nothing, so taps in the preview have no effect.
    GenreItemPlaceholder(
        genreItem = GenreItem(1, "Все", true),
        onAirUserAction = {}
    )
}
