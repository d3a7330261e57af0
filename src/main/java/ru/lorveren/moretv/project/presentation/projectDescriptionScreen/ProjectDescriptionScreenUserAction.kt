/*
 * Actions the description sheet reports; season selection is the only one.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

sealed class ProjectDescriptionScreenUserAction {
    data class OnSeasonClick(val seasonId: Int) : ProjectDescriptionScreenUserAction()
}
