/*
 * Lists the three taps the mini widget reports to its view model, each a stateless singleton.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget

internal sealed class ContinueWatchingMiniWidgetUserAction {

    object OnCloseButtonClick : ContinueWatchingMiniWidgetUserAction()
    object OnRotationButtonClick : ContinueWatchingMiniWidgetUserAction()
    object OnTrackClick : ContinueWatchingMiniWidgetUserAction()
}
