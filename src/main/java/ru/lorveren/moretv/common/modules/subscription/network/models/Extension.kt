package ru.lorveren.moretv.common.modules.subscription.network.models

/**
 * A trial extension: the number of extra trial days.
 */
data class Extension(
    val trial: Int
)
