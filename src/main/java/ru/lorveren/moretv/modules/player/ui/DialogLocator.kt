/*
 * Contract for placing a dialog container either beside an anchor view or at the window's top end.
 */
package ru.lorveren.moretv.modules.player.ui

import android.view.View
import android.view.ViewGroup

interface DialogLocator {
    fun locateRelativeToView(anchorView: View, dialogContainer: ViewGroup)
    fun locateAtTheEndOfWindow(dialogContainer: ViewGroup)
}
