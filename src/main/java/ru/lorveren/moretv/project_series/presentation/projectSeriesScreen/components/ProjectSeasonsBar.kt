/*
 * Draws a horizontally scrolling row of season buttons, one per ProjectSeason in list order, and
 * highlights the one whose id equals selectedSeasonId. The bar holds no selection state: a tap
 * only reports the season through onClick, and the caller must pass a new selectedSeasonId to move
 * the highlight. A private preview shows it with sample seasons.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.project_series.R
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeason

@Composable
fun ProjectSeasonsBar(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    seasons: List<ProjectSeason>,
    selectedSeasonId: Int,
    onClick: (ProjectSeason) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            items = seasons,
        ) { season ->
            // Only the label "1" is wrapped into the season title format
            val text = if (season.text == "1") {
                // The season text is passed as the format argument of the pss_season_title string
                // resource.
                stringResource(R.string.pss_season_title, season.text)
            } else {
                season.text
            }
            ProjectSeasonButton(
                text = text,
                selected = season.id == selectedSeasonId,
                onClick = {
                    onClick(season)
                }
            )
        }
    }
}

@Composable
@Preview
private fun ProjectSeasonsBarPreview() {
    // With selectedSeasonId = 2 the "2" button is highlighted; "1 сезон" is not exactly "1", so it
    // is shown unchanged.
    ProjectSeasonsBar(
        seasons = listOf(
            ProjectSeason(
                id = 1,
                text = "1 сезон",
                type = TrackType.NORMAL
            ),
            ProjectSeason(
                id = 2,
                text = "2",
                type = TrackType.NORMAL
            ),
            ProjectSeason(
                id = 3,
                text = "3",
                type = TrackType.NORMAL
            ),
            ProjectSeason(
                id = 4,
                text = "4",
                type = TrackType.NORMAL
            ),
            ProjectSeason(
                id = 5,
                text = "Промо",
                type = TrackType.PROMO
            )
        ),
        selectedSeasonId = 2,
        onClick = {},
        horizontalPadding = 20.dp
    )
}
