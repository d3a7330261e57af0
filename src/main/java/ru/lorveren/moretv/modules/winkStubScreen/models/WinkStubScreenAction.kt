package ru.lorveren.moretv.modules.winkStubScreen.models

/**
 * A sealed set, so a when over actions needs no else branch.
 */
sealed interface WinkStubScreenAction {
    // Not a data class: each click is a new, unequal action, so the screen opens the link again.
    class OpenLink(val url: String) : WinkStubScreenAction
    object ContinueWork : WinkStubScreenAction
}
