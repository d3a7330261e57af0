/*
 * A callback contract that menu buttons use to report selection and focus changes.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

interface MenuClickListener {

    fun select(position: Int)

    fun menuFocusListener()
}
