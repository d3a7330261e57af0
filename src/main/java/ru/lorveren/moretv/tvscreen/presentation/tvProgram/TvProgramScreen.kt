/*
 * Builds the TV program screen as a full-screen black box. A column in it stacks a day selector, a
 * channel strip and the program list from top to bottom, and a not-available block sits over the
 * bottom center. All state arrives as parameters, and every user interaction goes up through the
 * single tvProgramAction callback, so the screen holds no state of its own. isTablet() picks the
 * tablet or phone day selector and decides whether the program list is centered.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.joda.time.LocalDate

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.tvscreen.R
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelLogoItem
import ru.lorveren.moretv.tvscreen.presentation.model.DayOfWeekItem
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramForDayItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.ProgramNotAvailableBlock
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.WeekBlock
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.WeekBlockTablet
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramChannelsWidget.TvProgramChannelsWidget
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget.TvProgramWidget

/**
 * scrollIndex may be null and is passed unchanged to TvProgramWidget, and selectedChannel is
 * passed unchanged to TvProgramChannelsWidget.
 */
@Composable
fun TvProgramScreen(
    days: List<DayOfWeekItem>,
    channels: List<ChannelLogoItem>,
    tvProgram: List<TvProgramForDayItem>,
    scrollIndex: Int?,
    selectedChannel: Int,
    tvProgramAction: (TvProgramAction) -> Unit
) {

    // Box draws its children in the order they are declared, so ProgramNotAvailableBlock, which
    // comes after the Column, is drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches get the same days and callback, so switching device type changes only
            // the layout, never the data flow.
            if(isTablet()){
                WeekBlockTablet(days, tvProgramAction,)
            } else {
                WeekBlock(days, tvProgramAction,)
            }
            TvProgramChannelsWidget(channels, selectedChannel, tvProgramAction,)

            // modifyIf applies the align block only when isTablet() is true, so on phones the
            // widget keeps the Column's Start alignment. That align is the ColumnScope one, which
            // is reachable only because this call sits inside the Column's content.
            TvProgramWidget(
                tvProgram,
                modifier = Modifier.modifyIf(isTablet()) {
                    align(Alignment.CenterHorizontally)
                },
                scrollIndex,
                tvProgramAction,
            )
        }

        // The block is composed unconditionally, whatever the lists contain, and sits 12 dp above
        // the bottom edge.
        ProgramNotAvailableBlock(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp)
        )
    }
}

/**
 * Channels and programs are empty and the callback ignores every action, so only the day selector
 * gets sample data.
 */
@Preview
@Composable
fun TvProgramScreenPreview() {
    // Dates come from LocalDate() at render time, so the preview shows today and the next two
    // days. The first day is today, and only the second is selected.
    TvProgramScreen(
        days = listOf(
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
        ),
        channels = emptyList(),
        tvProgram = emptyList(),
        scrollIndex = null,
        selectedChannel = -1,
        tvProgramAction = {}
    )
}
