/*
 * Draws one season chip: a rounded, clickable text label that changes its background when selected
 * and reports the season's id when tapped. The label depends on the season's view type, its number
 * and the total season count. A preview shows a selected and an unselected chip stacked
 * vertically.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_compose.ui.theme.grey6
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.R
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.season.SeasonInfo

@Composable
fun SeasonItem(
    modifier: Modifier = Modifier,
    onClickAction: (Int) -> Unit,
    season: Season,
    seasonsCount: Int,
    isSelected: Boolean
) {
    Text(
        text = when {
            // Seasons whose view type is not NORMAL show their own title and skip the numbering
            // rules below.
            season.viewType != TrackType.NORMAL -> season.title
            // The first season always gets the formatted label, so with ten seasons the first chip
            // shows the formatted text while the second shows just 2.
            season.number == 1 -> stringResource(R.string.season_format, season.number)
            // With three or fewer seasons in total, every chip gets the formatted label; with
            // more, every season after the first shows only its bare number.
            seasonsCount <= 3 -> stringResource(R.string.season_format, season.number)
            else -> season.number.toString()
        },
        modifier = modifier
            .background(
                if (isSelected) grey6 else white0.copy(alpha = 0.06f),
                RoundedCornerShape(6.dp)
            )
            .clickable {
                // This reports the season id, not its display number. Because background and
                // clickable come before padding, the padded area is both tinted and tappable.
                onClickAction.invoke(season.id)
            }
            .padding(horizontal = 16.dp, vertical = 7.dp),
        color = white0,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = montserrat,
        lineHeight = 16.sp,
    )
}

@Preview
@Composable
private fun SeasonItemPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both preview chips use a NORMAL first season with a count of three, so both show the
        // formatted label and differ only in background.
        SeasonItem(
            onClickAction = {},
            season = Season(
                1,
                "1",
                1,
                "1",
                "1",
                "1",
                "",
                "",
                true,
                1,
                "",
                "",
                SeasonInfo(1, 3, 3),
                TrackType.NORMAL
            ),
            seasonsCount = 3,
            isSelected = true
        )
        Spacer(Modifier.height(16.dp))
        SeasonItem(
            onClickAction = {},
            season = Season(
                1,
                "1",
                1,
                "1",
                "1",
                "1",
                "",
                "",
                true,
                1,
                "",
                "",
                SeasonInfo(1, 3, 3),
                TrackType.NORMAL
            ),
            seasonsCount = 3,
            isSelected = false
        )
    }
}
