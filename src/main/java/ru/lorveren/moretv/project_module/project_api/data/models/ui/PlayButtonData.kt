/*
 * Holds a play button's label as a string resource plus format arguments, with no arguments by
 * default.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui

import ru.lorveren.moretv.project_module.project_api.R

data class PlayButtonData(
    val textRes: Int = R.string.watch_film,
    val textArguments: List<String> = emptyList()
)
