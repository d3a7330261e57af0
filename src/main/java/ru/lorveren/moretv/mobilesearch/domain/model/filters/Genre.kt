package ru.lorveren.moretv.mobilesearch.domain.model.filters

/**
 * A genre option of the filters response; the filters screen shows label and sends id.
 */
data class Genre(
    val id: String,
    val label: String
)
