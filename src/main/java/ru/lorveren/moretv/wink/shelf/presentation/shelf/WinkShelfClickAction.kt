/*
 * Shelf click actions: open the project at a position, or open Wink.
 */
package ru.lorveren.moretv.wink.shelf.presentation.shelf

sealed class WinkShelfClickAction {

    data class OpenProject(val position: Int) : WinkShelfClickAction()

    object OpenWink : WinkShelfClickAction()
}
