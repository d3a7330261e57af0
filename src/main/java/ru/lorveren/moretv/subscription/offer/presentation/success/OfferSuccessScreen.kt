/*
 * Draws the success screen from the view model's screen info and picks the tablet or mobile
 * layout. Both the close button and the action button call the same close method.
 */
package ru.lorveren.moretv.subscription.offer.presentation.success

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription.offer.presentation.base.OfferSuccessMobileContent
import ru.lorveren.moretv.subscription.offer.presentation.base.OfferSuccessTabletContent

@Composable
internal fun OfferSuccessScreen(
    viewModel: OfferSuccessViewModel,
) {
    // While the collected value is null nothing is drawn. Each new value recomposes the chosen
    // layout with that info.
    viewModel.screenInfoState
        .collectAsState()
        .value?.let {
            if (isTablet()) {
                OfferSuccessTabletContent(
                    screenInfo = it,
                    onClickClose = { viewModel.onCloseScreen() },
                    onClickAction = { viewModel.onCloseScreen() },
                )
            } else {
                OfferSuccessMobileContent(
                    screenInfo = it,
                    onClickClose = { viewModel.onCloseScreen() },
                    onClickAction = { viewModel.onCloseScreen() },
                )
            }
        }
}
