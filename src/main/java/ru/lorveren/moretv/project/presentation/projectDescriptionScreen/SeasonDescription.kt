/*
 * Holds one selectable description entry, for the project or a season.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

data class SeasonDescription(val seasonId: Int, val seasonNumber: Int, val description: String, val seasonTitle: String? = null)
