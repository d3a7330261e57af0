/*
 * Holds a user's anonymity and subscription flags as one immutable value.
 */
package ru.lorveren.moretv.user_api.domain.model

data class UserInfo(
    val anonymous: Boolean,
    val subscribed: Boolean
)
