/*
 * Navigation commands for the flow fragment: step back, close the flow with or without success, or
 * open one of five child screens.
 */
package ru.lorveren.moretv.linkingcardtv.ui

internal sealed class CardInputNavigateEvent {

    object NavigateBack : CardInputNavigateEvent()
    object FinishFlow : CardInputNavigateEvent()
    object FinishFlowWithSuccess : CardInputNavigateEvent()
    object QrScreen : CardInputNavigateEvent()
    object WebScreen : CardInputNavigateEvent()
    object SuccessScreen : CardInputNavigateEvent()
    object QrExpiredScreen : CardInputNavigateEvent()
    object ErrorScreen : CardInputNavigateEvent()
}
