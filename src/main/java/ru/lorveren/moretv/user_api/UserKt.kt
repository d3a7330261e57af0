/*
 * Helpers for User: a copy with only the email replaced, and an authorization check where null or
 * anonymous users give false.
 */
@file:JvmName("UserKt")

package ru.lorveren.moretv.user_api

fun User.createUser(email: String?): User {
    return User(
        id = id,
        email = email,
        name = name,
        subscription = subscription,
        isAnonymous = isAnonymous,
        isEmailConfirmed = isEmailConfirmed,
        isFamiliarized = isFamiliarized
    )
}

val User?.isAuthorized: Boolean get() = this != null && !isAnonymous
