/*
 * Closed set of clicks the project screen reports to its view model.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

sealed class WinkProjectClickAction {
    object OpenWink: WinkProjectClickAction()
    object CloseScreen: WinkProjectClickAction()
}
