/*
 * Marks a load as pending, succeeded with data, or failed.
 */
package ru.lorveren.moretv.core_compose.states

interface LoadingState {
    object Loading : LoadingState

    data class Success<T : Any?>(val data: T) : LoadingState

    /**
     * Any failure detail may be null.
     */
    data class Error(
        val code: Int?,
        val message: String?,
        val error: Throwable?,
    ) : LoadingState
}
