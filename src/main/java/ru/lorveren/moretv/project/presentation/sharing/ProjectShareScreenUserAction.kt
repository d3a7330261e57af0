/*
 * Clicks the screen forwards through onUserAction to the view model; only app clicks carry data.
 */
package ru.lorveren.moretv.project.presentation.sharing

sealed class ProjectShareScreenUserAction {

    data class OnShareAppClick(val shareApp: ShareApp): ProjectShareScreenUserAction()
    object OnCopyLinkClick: ProjectShareScreenUserAction()
    object OnShareMoreClick: ProjectShareScreenUserAction()
}
