/*
 * Draws the remove-account dialog as a dimmed full-screen backdrop with a 310dp rounded card
 * centred on it, and chooses the card's content from the view model's current state. The state
 * comes from the view model's StateFlow through collectAsState, so each new value recomposes the
 * screen and re-runs the branch below. Each content component gets a callback that passes its
 * events straight to viewModel.onUserEvent. hasSubscription is supplied by the caller and only
 * reaches the default and proceeding layouts.
 */
package ru.lorveren.moretv.remove_account.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.extensions.noRippleClickable
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.remove_account.presentation.components.DefaultScreenState
import ru.lorveren.moretv.remove_account.presentation.components.ErrorScreenState
import ru.lorveren.moretv.remove_account.presentation.components.SuccessScreenState
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountScreenState
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountUserEvent

@Composable
fun RemoveAccountScreen(hasSubscription: Boolean, viewModel: RemoveAccountViewModel) {
    // Reading .value here lets the when below branch on a plain state; before any change it is
    // Default, the flow's initial value.
    val state = viewModel.state.collectAsState().value

    // The backdrop is black at 75% alpha, and a tap on it is sent as OutsideDialogClick, which the
    // view model handles by going back.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black.copy(alpha = 0.75f))
            .noRippleClickable { viewModel.onUserEvent(RemoveAccountUserEvent.OutsideDialogClick) },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .width(310.dp)
                .align(Alignment.Center)
                .background(darkL2, RoundedCornerShape(6.dp))
                // Swallows clicks so they don't reach the outer dismiss handler
                .noRippleClickable {  },
            contentAlignment = Alignment.TopStart
        ) {
            // Error is the only state that carries data, so it is matched with is and smart-cast
            // to read errorType; the other three are matched as single objects.
            when(state) {
                RemoveAccountScreenState.Default ->
                    DefaultScreenState(hasSubscription = hasSubscription, isProceeding = false) { viewModel.onUserEvent(it) }
                // Proceeding reuses the default layout with isProceeding = true, so the content
                // stays in place while removal runs.
                RemoveAccountScreenState.Proceeding ->
                    DefaultScreenState(hasSubscription = hasSubscription, isProceeding = true) { viewModel.onUserEvent(it) }
                // The success content gets the same event callback, so its close button goes back
                // through the view model.
                RemoveAccountScreenState.Success ->
                    SuccessScreenState { viewModel.onUserEvent(it) }
                is RemoveAccountScreenState.Error ->
                    ErrorScreenState(state.errorType) { viewModel.onUserEvent(it) }
            }
        }
    }
}
