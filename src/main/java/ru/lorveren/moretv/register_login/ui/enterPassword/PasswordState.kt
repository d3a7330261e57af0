/*
 * Immutable screen state holding the typed password and whether a request runs.
 */
package ru.lorveren.moretv.register_login.ui.enterPassword

data class PasswordState(
    val text: String = "",
    val loading: Boolean = false
)
