/*
 * Error snapshot held by StormWallService; errorId is -1 while hidden.
 */
package ru.lorveren.moretv.common.services.stormwall

data class StormWallState(
    val showError: Boolean,
    val errorId: Int
)
