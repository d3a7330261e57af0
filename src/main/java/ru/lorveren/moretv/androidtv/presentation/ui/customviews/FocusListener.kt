/*
 * Callback that takes the focused view and an optional position, null by default.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.view.View

interface FocusListener {
    fun onFocus(view: View, focusPosition:Int? = null)
}
