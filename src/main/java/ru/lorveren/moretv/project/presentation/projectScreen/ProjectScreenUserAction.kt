/*
 * The user actions the project screen reports: back click, scroll position, and added notification
 * widget height.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

sealed class ProjectScreenUserAction {

	object OnBackButtonClick : ProjectScreenUserAction()

	data class OnScroll(val scrollPosition: Int) : ProjectScreenUserAction()

	data class OnNotificationWidgetAdded(val height: Int) : ProjectScreenUserAction()

}
