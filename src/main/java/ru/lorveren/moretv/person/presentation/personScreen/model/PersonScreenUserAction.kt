/*
 * The person screen's user actions: go back, open the description, or open a project with its id
 * and the person's name.
 */
package ru.lorveren.moretv.person.presentation.personScreen.model

sealed interface PersonScreenUserAction {

    object OnBackButtonClick : PersonScreenUserAction

    data class OnProjectClick(val projectId: Int, val personName: String) : PersonScreenUserAction

    object OnDescriptionClick : PersonScreenUserAction
}
