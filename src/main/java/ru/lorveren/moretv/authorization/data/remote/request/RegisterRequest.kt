/*
 * Body for register, with the credentials and the isWoPassword flag.
 */
package ru.lorveren.moretv.authorization.data.remote.request

data class RegisterRequest(
    val email: String,
    val password: String,
    val isWoPassword: Boolean
)
