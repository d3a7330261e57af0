/*
 * Renders a horizontally scrolling row of project cards whose final slot is a show-all tile
 * instead of a card. ProjectsCollections passes the list into a LazyRow and picks a key and a
 * content type for each index. It draws CardProject for each entry but the last, and
 * ProjectViewMore in the last slot, sized to the same PosterSize. Scroll position lives in the
 * caller's LazyListState, so the row keeps its offset across recompositions.
 */
package ru.lorveren.moretv.project_horizontal_scrollable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.presentation.CardProject
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

/**
 * The last element of list is never drawn as a card, because its slot becomes the show-all tile. A
 * list of five projects therefore yields four cards and the tile. An empty list draws nothing, and
 * a one-element list shows only the tile.
 */
@Composable
fun ProjectsCollections(
    modifier: Modifier = Modifier,
    list: List<CardProjectData>,
    lazyRowScrollState: LazyListState,
    paddingValues: PaddingValues,
    paddingBetweenPosters: Dp,
    posterSize: PosterSize,
    onClickProject: (CardProjectData, Int) -> Unit,
    onClickProjectViewMore: () -> Unit = {},
) {
    LazyRow(
        modifier = modifier,
        state = lazyRowScrollState,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(paddingBetweenPosters),
    ) {
        itemsIndexed(
            items = list,
            key = { index, item ->
                when (index) {
                    // LazyRow needs distinct keys, so project ids must be unique and must not
                    // equal Int.MAX_VALUE, which this code gives to the tile.
                    list.lastIndex -> Int.MAX_VALUE
                    else -> item.projectId
                }
            },
            contentType = { index, _ ->
                when (index) {
                    // Separate content types stop Compose from reusing a card's composition for
                    // the tile, and the tile's for a card.
                    list.lastIndex -> 1 // "Check more"
                    else -> 0
                }
            }
        ) { index, item ->
            if (index == list.lastIndex) {
                ProjectViewMore(
                    size = posterSize,
                    onClick = onClickProjectViewMore,
                )
            } else {
                // The index passed to onClickProject is the item's position in list, from 0 up to
                // list.lastIndex minus one.
                CardProject(
                    data = item,
                    posterSize = posterSize,
                    onCardProjectClick = { onClickProject(it, index) }
                )
            }
        }
    }
}

@Composable
private fun ProjectViewMore(
    size: PosterSize,
    onClick: () -> Unit,
) {
    // The returned value supplies both the current background color and the click modifier, and
    // both are applied to the Box below.
    val background = clickableColorModifierRipple(
        activeColor = grey0.copy(alpha = 0.5f),
        onClick = onClick,
    )
    // Width and height come from the poster size, so the tile lines up with the cards. The
    // background takes its rounded shape directly because it comes before clip. Clip is placed
    // before the clickable modifier so the ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .height(size.height.dp)
            .width(size.width.dp)
            .background(background.color, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .then(background.clickableModifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(grey0.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon's content description reuses the visible label string.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = stringResource(R.string.project_collection_show_all),
                    tint = white0,
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.project_collection_show_all),
                color = white0,
                textAlign = TextAlign.Center,
                fontFamily = styreneA,
                fontSize = 12.sp,
                letterSpacing = (-0.21).sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ProjectViewMorePreview() {
    // Previews the tile at a 144 by 204 poster size with a no-op click.
    ProjectViewMore(
        size = PosterSize(144, 204),
        onClick = {}
    )
}
