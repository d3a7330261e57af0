/*
 * Holds a title, description and button label as plain text values.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.domain

data class HoldScreenInfo(val title: String, val description: String, val button: String)
