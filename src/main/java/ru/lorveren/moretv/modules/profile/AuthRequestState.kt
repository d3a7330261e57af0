/*
 * Models an auth request's outcome: finished, failed with its exception, or in progress.
 */
package ru.lorveren.moretv.modules.profile

sealed class AuthRequestState {
    object Done : AuthRequestState()
    data class Error(val exception: Exception) : AuthRequestState()
    object Loading : AuthRequestState()
}
