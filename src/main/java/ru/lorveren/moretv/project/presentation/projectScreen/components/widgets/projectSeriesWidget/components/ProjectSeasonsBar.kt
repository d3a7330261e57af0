/*
 * Shows seasons as a horizontally scrolling row of buttons, highlighting the one whose id equals
 * selectedSeasonId and reporting taps by season id. The caller owns the selection: onClick only
 * passes the id up, so the highlight moves only when the caller recomposes with a new
 * selectedSeasonId.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeason

@Composable
fun ProjectSeasonsBar(
    modifier: Modifier = Modifier,
    seasons: List<ProjectSeason>,
    selectedSeasonId: Int,
    onClick: (Int) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        // Keying items by season id keeps each button's identity stable when the list changes; ids
        // must be unique, since LazyRow rejects duplicate keys.
        items(seasons, key = { season -> season.id }) { season ->
            ProjectSeasonButton(
                // A bare "1" is expanded into the full season title
                text = if (season.text == "1") {
                    stringResource(
                        R.string.ps_season_title,
                        season.text
                    )
                } else {
                    // Any other text, such as "2" or a non-numeric label, is shown unchanged.
                    season.text
                },
                selected = season.id == selectedSeasonId,
                onClick = { onClick(season.id) }
            )
        }
    }
}

@Preview
@Composable
private fun ProjectSeasonsBarPreview() {
    // Season 2 is shown as selected, while season 1's longer label does not equal "1" and passes
    // through unformatted.
    ProjectSeasonsBar(
        seasons = listOf(
            ProjectSeason(1, "1 сезон"),
            ProjectSeason(2, "2"),
            ProjectSeason(3, "3"),
            ProjectSeason(4, "4"),
            ProjectSeason(5, "Промо"),
        ),
        selectedSeasonId = 2,
        onClick = {}
    )
}
