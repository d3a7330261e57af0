/*
 * Immutable value holding three strings: title, description and button text.
 */
package ru.lorveren.moretv.wheel_of_fortune.data

data class ScreenInfo(
    val title: String,
    val description: String,
    val button: String
)
