/*
 * Two-value enum passed, possibly null, to AuthRepository.logout.
 */
package ru.lorveren.moretv.authorization.domain.model

enum class Interactive {
    user,
    nonintercative
}
