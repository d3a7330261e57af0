/*
 * Draws a loading placeholder made of shimmer blocks: a row of five small blocks, a row of four
 * poster-sized blocks, and a wide bar at the bottom. The poster size is derived from the current
 * screen width in dp. That width first gives a column count, which then goes with fixed spacing
 * values into the poster-size helper. Two lambda values each supply a single shimmer item for use
 * inside a lazy list scope.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.Shimmer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.utils.getHorizontalScrollableTrackColumns
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.project.presentation.utils.getMaxContentWidthModifier

/**
 * Single 99x40 dp shimmer with 12 dp corners, shaped to be passed as the content of an item(...)
 * call in a lazy list.
 */
val ProjectSeriesWidgetDummyTabItem: @Composable LazyItemScope.() -> Unit = {
    Shimmer(modifier = Modifier.width(99.dp).height(40.dp), cornerRadius = 12.dp)
}

/**
 * Narrower 50x40 dp variant of the item above.
 */
val ProjectSeriesWidgetDummyEpisodeItem: @Composable LazyItemScope.() -> Unit = {
    Shimmer(modifier = Modifier.width(50.dp).height(40.dp), cornerRadius = 12.dp)
}

@Composable
fun ProjectSeriesWidgetDummy() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The column count becomes minimalVisibleItems, so narrower screens can yield different poster
    // sizes.
    val maxColumns = getHorizontalScrollableTrackColumns(screenWidthDp)
    // remember is keyed on screenWidthDp, so this size is recalculated when the width changes.
    val dummyPosterSize = remember(screenWidthDp) {
        // The 16 and 20 passed here match the spacedBy(16.dp) and 20 dp content padding of the
        // poster row below; changing only one side lets the drawn gaps drift from the sizes
        // computed.
        getPosterSizeForHorizontalScrollable(
            screenWidth = screenWidthDp,
            minimalVisibleItems = maxColumns,
            lastItemVisiblePercent = 0.42f,
            paddingBetweenPosters = 16,
            edgePadding = 20,
            posterOrientation = PosterOrientation.Horizontal,
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The leading block is wider (120 dp) than the four 100 dp blocks that follow it.
            item {
                Shimmer(
                    modifier = Modifier
                        .width(120.dp)
                        .height(60.dp),
                )
            }
            // repeat runs inside the LazyRow scope, so each pass adds its own item, giving four
            // items.
            repeat(4) {
                item {
                    Shimmer(
                        modifier = Modifier
                            .width(100.dp)
                            .height(60.dp),
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Four poster placeholders, each using the remembered size converted to dp.
            repeat(4) {
                item {
                    Shimmer(
                        modifier = Modifier
                            .width(dummyPosterSize.width.dp)
                            .height(dummyPosterSize.height.dp),
                        cornerRadius = 20.dp,
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
        // Its align(CenterHorizontally) overrides the Column's Start alignment for this child
        // only.
        Shimmer(
            modifier = Modifier
                .getMaxContentWidthModifier(screenWidthDp, 20.dp)
                .height(48.dp)
                .align(Alignment.CenterHorizontally),
            cornerRadius = 16.dp,
        )
    }
}

//region Preview
@Preview
@Composable
private fun ProjectSeriesWidgetDummyPreview() {
    ProjectSeriesWidgetDummy()
}
//endregion
