/*
 * Sealed hierarchy of splash screen states, so a when over them can be exhaustive.
 */
package ru.lorveren.moretv.navigation

sealed class SplashViewState {
    object Pending : SplashViewState()

    object Loading : SplashViewState()

    data class Done(
        val allTaskDone: Boolean,
        val skipSplash: Boolean
    ) : SplashViewState()

    object ShowStubWinkActivity : SplashViewState()
}
