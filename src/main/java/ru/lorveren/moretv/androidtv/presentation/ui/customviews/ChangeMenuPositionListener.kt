/*
 * Callback for an active menu position, with openChannel defaulting to false.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

interface ChangeMenuPositionListener {
    fun activeBone(position: Int, openChannel: Boolean? = false)
}
