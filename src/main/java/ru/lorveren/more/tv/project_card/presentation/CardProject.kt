/*
 * Renders a project card as a poster image with an optional badge overlapping its lower edge, plus
 * shimmer placeholders with the same poster-plus-caption shape. CardProject picks the gallery
 * image that best fits the poster's pixel size and passes its own data to the click callback. The
 * parameterless placeholder and the previews do not take a size; they derive a vertical poster
 * size from the current screen width through the horizontal-scroll helpers.
 */
package ru.lorveren.more.tv.project_card.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.utils.getHorizontalScrollableProjectColumns
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage

@Composable
fun CardProject(
    data: CardProjectData,
    posterSize: PosterSize,
    onCardProjectClick: ((CardProjectData) -> Unit)? = null
) {
    val screenDensity = LocalDensity.current
    // Keyed on the image data and poster size, so the image is chosen again only when one of them
    // changes; the dp sizes are turned into pixels with the current density, e.g. a 100dp height
    // at density 2.0 becomes 200px.
    var galleryImage by remember(data.galleryImage, posterSize) {
        mutableStateOf(
            with(screenDensity) {
                getBestGalleryImage(
                    data.galleryImage,
                    posterSize.height.dp.toPx().toInt(),
                    posterSize.width.dp.toPx().toInt()
                )
            }
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // A null galleryImage gives a null url; the click is a no-op when no callback was
            // passed.
            PosterImage(
                modifier = Modifier
                    .height(posterSize.height.dp)
                    .width(posterSize.width.dp),
                url = galleryImage?.url,
                onClick = { onCardProjectClick?.invoke(data) }
            )
            // Drawn after the poster in the same Box, so it sits on top; it is 11dp taller than
            // the poster, so a badge aligned to its bottom hangs below the poster's edge.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .height(posterSize.height.dp + 11.dp)
                    .width(posterSize.width.dp)
            ) {
                // Without badge data the overlay stays empty but is still measured, so the card
                // keeps the extra 11dp of height.
                data.badgeData?.let { badge ->
                    BadgeCardProject(
                        Modifier.align(Alignment.BottomCenter),
                        badge.text,
                        textColor = badge.textColor,
                        backgroundColor = badge.backgroundColor
                    )
                }
            }
        }
    }
}

/**
 * Placeholder for a caller-given size: a poster shimmer with 14dp corners, an 8dp gap, then a 12dp
 * by 68dp caption bar.
 */
@Composable
fun CardProjectDummy(posterSize: PosterSize) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Shimmer(
            modifier = Modifier
                .width(posterSize.width.dp)
                .height(posterSize.height.dp),
            cornerRadius = 14.dp
        )

        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(
            modifier = Modifier
                .height(12.dp)
                .width(68.dp),
        )
    }
}

/**
 * Same placeholder layout, but the poster size comes from the screen width in dp, first turned
 * into a column count and then into a size with the same fixed arguments as the card preview.
 */
@Composable
fun CardProjectDummy() {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val columnCount = getHorizontalScrollableProjectColumns(screenWidth)
    val posterSize = getPosterSizeForHorizontalScrollable(
        screenWidth,
        columnCount,
        0.2f,
        16,
        16,
        PosterOrientation.Vertical
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Shimmer(
            modifier = Modifier
                .width(posterSize.width.dp)
                .height(posterSize.height.dp),
            cornerRadius = 14.dp
        )

        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(
            modifier = Modifier
                .height(12.dp)
                .width(68.dp),
        )
    }
}

@Preview
@Composable
private fun CartProjectPreview() {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val columnCount = getHorizontalScrollableProjectColumns(screenWidth)
    val posterSize = getPosterSizeForHorizontalScrollable(
        screenWidth,
        columnCount,
        0.2f,
        16,
        16,
        PosterOrientation.Vertical
    )

    // Uses a long badge text with null colors and no gallery image, so the preview shows the badge
    // layout over a poster with no url.
    CardProject(
        data = CardProjectData(
            badgeData = BadgeData(
                text = "Текст бейджика довольно длинный",
                textColor = null,
                backgroundColor = null
            ),
            projectId = 0,
            galleryImage = null
        ),
        posterSize = posterSize,
        onCardProjectClick = {}
    )
}


@Preview
@Composable
private fun CartProjectDummyPreview() {
    // Previews the size-deriving placeholder.
    CardProjectDummy()
}
