/*
 * Holds a string resource and its format arguments, defaulting to watch_film with none.
 */
package ru.lorveren.moretv.project.domain.model

import ru.lorveren.moretv.project.R

data class PlayButtonData(
    val textRes: Int = R.string.watch_film,
    val textArguments: List<String> = listOf()
)
