package ru.lorveren.moretv.modules.winkStubScreen.models

/**
 * A sealed set, so a when over actions needs no else branch.
 */
sealed interface WinkStubScreenAction {
    data class OpenLink(val url: String) : WinkStubScreenAction
    object ContinueWork : WinkStubScreenAction
}
