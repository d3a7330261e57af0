/*
 * Payload of checkEmail: exist answers the check for one address.
 */
package ru.lorveren.moretv.authorization.data.remote.response

data class CheckEmailResponse(
    val exist: Boolean
)
