/*
 * True only for a non-null user whose isAnonymous flag is false.
 */
package ru.lorveren.moretv.common.extensions

import ru.lorveren.moretv.user_api.User

fun User?.isAuthorized(): Boolean {
    return this != null && !this.isAnonymous
}
