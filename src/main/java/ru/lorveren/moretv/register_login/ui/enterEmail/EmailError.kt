/*
 * A sealed set of email validation errors; only InvalidEmailError exists.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail

sealed class EmailError {

    object InvalidEmailError : EmailError()

}
