/*
 * User actions: open a project by id, or go back.
 */
package ru.lorveren.moretv.presentation.actions

sealed interface UserAction {

    data class OpenProject(val projectId: Int): UserAction

    object OnBackClick : UserAction
}
