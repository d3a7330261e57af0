/*
 * Wraps ProjectBone.searchAgain as a no-argument function that forwards every call.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

internal class SearchAgainHandler(private val receiver: ProjectBone) : () -> Unit {
    override operator fun invoke() = receiver.searchAgain()
}
