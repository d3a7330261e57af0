/*
 * Lays out a horizontal strip of day cells for choosing a day in the TV program screen, with a
 * phone variant and a tablet variant. Both walk the list in order and hand each item, its index
 * and the shared action callback to DayOfWeekPlaceholder. Both put 6 dp gaps only between
 * neighbouring cells. The phone row stretches the cells to share its width, while the tablet row
 * gives each cell a fixed width and centres the group.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.joda.time.LocalDate

import ru.lorveren.moretv.tvscreen.R
import ru.lorveren.moretv.tvscreen.presentation.model.DayOfWeekItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction

/**
 * Блок выбора дня недели
 * */
@Composable
fun WeekBlock(days: List<DayOfWeekItem>, tvProgramUserAction: (TvProgramAction) -> Unit) {
    // Every cell carries a weight, so the cells take all the width left inside the 16 dp padding,
    // and the Start arrangement leaves no free space to place.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) splits the width left after the spacers equally; for example, with 7 days the
        // 6 gaps take 36 dp and each cell gets one seventh of the rest.
        days.forEachIndexed { index, onePlaceholder ->
            DayOfWeekPlaceholder(
                index = index,
                dayOfWeekItem = onePlaceholder,
                tvProgramUserAction = tvProgramUserAction,
                modifier = Modifier.weight(1f)
            )
            // The gap is skipped after the last item, so n days get n-1 spacers, and an empty or
            // one-item list gets none.
            if (index < days.size - 1) {
                Spacer(Modifier.width(6.dp))
            }
        }
    }
}

/**
 * Tablet counterpart of WeekBlock with the same order, callback and gaps but fixed cell widths.
 */
@Composable
fun WeekBlockTablet(days: List<DayOfWeekItem>, tvProgramUserAction: (TvProgramAction) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Each cell is fixed at 142.5 dp, so three days take 3 × 142.5 + 2 × 6 = 439.5 dp, centred
        // in the row.
        days.forEachIndexed { index, onePlaceholder ->
            DayOfWeekPlaceholder(
                index = index,
                dayOfWeekItem = onePlaceholder,
                tvProgramUserAction = tvProgramUserAction,
                modifier = Modifier.width(142.5.dp)
            )
            if (index < days.size - 1) {
                Spacer(Modifier.width(6.dp))
            }
        }
    }
}

@Preview
@Composable
fun WeekBlockPreview() {
    // Three sample days with the first marked today and the second selected; the empty callback
    // makes taps do nothing. Dates follow the current date, but the label arguments are fixed
    // strings.
    WeekBlock(
        listOf(
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("02", "05"),
                isToday = true,
                date = LocalDate().minusDays(0),
                isSelected = false
            ),
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("03", "05"),
                isToday = false,
                date = LocalDate().plusDays(1),
                isSelected = true
            ),
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("04", "05"),
                isToday = false,
                date = LocalDate().plusDays(2),
                isSelected = false
            )
        )
    ) {}
}

@Preview
@Composable
fun WeekBlockTabletPreview() {
    // Uses the same sample days as the phone preview, so the two layouts can be compared directly.
    WeekBlockTablet(
        listOf(
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("02", "05"),
                isToday = true,
                date = LocalDate().minusDays(0),
                isSelected = false
            ),
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("03", "05"),
                isToday = false,
                date = LocalDate().plusDays(1),
                isSelected = true
            ),
            DayOfWeekItem(
                titleRes = R.string.week_day_title,
                textArgs = listOf("04", "05"),
                isToday = false,
                date = LocalDate().plusDays(2),
                isSelected = false
            )
        )
    ) {}
}
