/*
 * Switches a view group between letting its children take focus and blocking them, depending on
 * whether it is primary.
 */
package ru.lorveren.moretv.navigationtv

import android.view.ViewGroup

interface FocusHandler {

    fun refreshFocus(view: ViewGroup, isPrimary: Boolean)

    class Default : FocusHandler {
        override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
            if (!isPrimary) {
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // Blocking does not drop focus a child already holds, so focus is cleared too.
                view.clearFocus()
            } else {
                view.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            }
        }
    }
}
