/*
 * Defines a closed set of four parameterless navigation targets as singleton objects, so a `when`
 * over them can be exhaustive.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.action

sealed class DeepLinkAction {
    object NavigateToChatScreen : DeepLinkAction()

    object NavigateToFaqScreen : DeepLinkAction()

    object NavigateToFavouritesScreen : DeepLinkAction()

    object NavigateToSubscriptionScreen : DeepLinkAction()
}
