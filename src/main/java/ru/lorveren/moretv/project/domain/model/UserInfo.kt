/*
 * Pairs a user's anonymous and subscribed flags into one value.
 */
package ru.lorveren.moretv.project.domain.model

data class UserInfo(
    val anonymous: Boolean,
    val subscribed: Boolean,
)
