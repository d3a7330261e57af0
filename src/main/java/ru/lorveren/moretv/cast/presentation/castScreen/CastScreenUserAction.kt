/*
 * Actions the cast screen reports upward; a person tap is the only one.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

sealed class CastScreenUserAction {
    data class OnPersonClick(val personId: Int, val personName: String) : CastScreenUserAction()
}
