/*
 * Renders one day's programme as a card on a dark background with 4dp rounded corners. The day's
 * header row comes first, then one event row per entry of the item's events, in list order.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramForDayItem

@Composable
internal fun TvProgramPlaceholder(tvProgramForDayItem: TvProgramForDayItem) {
    // The card fills the width and stacks its children from the top, so the header always sits
    // above the events.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkL1, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TvProgramHeaderPlaceholder(
            title = tvProgramForDayItem.header
        )
        // Every event is composed at once in a plain Column, not lazily. An empty events list
        // leaves a card with only the header.
        tvProgramForDayItem.events.forEach { tvProgramEvent ->
            TvProgramEventPlaceholder(item = tvProgramEvent)
        }
    }
}
