/*
 * Groups one day's event items under a header string.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

data class TvProgramForDayItem(
    val header: String,
    val events: MutableList<TvProgramItem.Event>
)
