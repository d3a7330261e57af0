/*
 * Copies a User, keeping every field except email, which takes the given value.
 */
package ru.lorveren.moretv.common.modules.profile.models

fun User.createUser(email: String?): User {
    return User(
            id,
            email,
            name,
            subscription,
            isAnonymous,
            isEmailConfirmed
    )
}
