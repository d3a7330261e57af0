/*
 * Immutable UI state for the email field: its text, error and loading flag.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail

data class EmailState(
    val text: String = "",
    val error: EmailError? = null,
    val loading: Boolean = false
)
