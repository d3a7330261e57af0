/*
 * Bundle key shared by the fragment arguments and the view model's saved-state lookup.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold

object HoldArguments {
    const val SCREEN_NAME = "arg::screen_name"
}
