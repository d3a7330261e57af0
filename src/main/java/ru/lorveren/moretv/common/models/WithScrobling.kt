package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.beholder.domain.model.Scrobbling

/**
 * Lets callers read scrobbling from any model implementing this, whatever its concrete type.
 */
interface WithScrobling {
    val scrobbling: Scrobbling
}
