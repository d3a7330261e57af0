/*
 * Holds the bundle key under which the modal's position is passed.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

object WinkProjectModalArguments {
    const val ARG_POSITION = "arg::position"
}
