/*
 * User actions sent to the flow's view model; the fragment shown here sends only
 * ClickedOnBackButton, when back is pressed.
 */
package ru.lorveren.moretv.linkingcardtv.ui

internal sealed class CardInputUserEvent {

    object ProcessBack : CardInputUserEvent()
    object ClickedOnBackButton : CardInputUserEvent()
    object ClickedOnCancelButton : CardInputUserEvent()
    object ClickedOnGoBackWatchingButton : CardInputUserEvent()
    object ClickedOnSuccessButton : CardInputUserEvent()
    object ClickedOnRefreshQrButton : CardInputUserEvent()
    object ClickedOnWebButton : CardInputUserEvent()
    object ClickedOnQrButton : CardInputUserEvent()
}
