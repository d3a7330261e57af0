/*
 * Renders the Wink subscription info screen from the view model's screen info state, choosing a
 * tablet or mobile layout and wiring both to the same close and go-to-Wink actions.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.components.WinkSubscriptionInfoMobile
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.components.WinkSubscriptionInfoTablet

@Composable
fun WinkSubscriptionInfoScreen(viewModel: WinkSubscriptionInfoViewModel) {
    // Each new state value recomposes the screen.
    val screenInfo = viewModel.screenInfoState.collectAsState()

    // Nothing is drawn while the state is null; a layout appears once info arrives.
    screenInfo.value?.let {
        if (isTablet()) {
            WinkSubscriptionInfoTablet(
                it,
                { viewModel.closeAction() },
                { viewModel.moveToWink() }
            )
        } else {
            WinkSubscriptionInfoMobile(
                it,
                { viewModel.closeAction() },
                { viewModel.moveToWink() }
            )
        }
    }
}
