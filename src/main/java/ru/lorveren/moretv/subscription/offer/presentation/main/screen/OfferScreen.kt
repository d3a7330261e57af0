/*
 * Draws the subscription offer screen from the view model's state flows and picks a tablet or
 * mobile layout. Five flows are collected as Compose state, so a new value in any of them redraws
 * the screen. The offer content and the success content share one full-size Box, and each appears
 * only while its info is non-null. If both are non-null, the success content is drawn second and
 * so lies on top. User clicks go back to the view model as method references.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription.offer.presentation.base.OfferSuccessMobileContent
import ru.lorveren.moretv.subscription.offer.presentation.base.OfferSuccessTabletContent
import ru.lorveren.moretv.subscription.offer.presentation.main.OfferViewModel
import ru.lorveren.moretv.subscription.offer.presentation.main.screen.components.OfferMobileContent
import ru.lorveren.moretv.subscription.offer.presentation.main.screen.components.OfferTabletContent

@Composable
fun OfferScreen(viewModel: OfferViewModel) {
    // collectAsState is given no initial value, so each flow's current value is read at once.
    val offerScreenInfo by viewModel.offerScreenInfoState.collectAsState()
    val offerSuccessScreenInfo by viewModel.offerSuccessScreenInfoState.collectAsState()
    val executeModifier by viewModel.executeModifierState.collectAsState()
    val disableAutoRenew by viewModel.disableAutoRenewState.collectAsState()
    val error by viewModel.errorState.collectAsState()

    Box(Modifier.fillMaxSize()) {
        offerScreenInfo?.let {
            // isTablet() is checked again on every redraw, so the layout follows its latest
            // result. Both branches get the same state and callbacks.
            if (isTablet()) {
                OfferTabletContent(
                    it,
                    disableAutoRenew,
                    executeModifier,
                    error,
                    onClickClose = viewModel::onClickClose,
                    onClickApplyModifier = viewModel::onClickExecuteModifier,
                    onClickDisableAutorenew = viewModel::onClickDisableAutoRenew
                )
            } else {
                OfferMobileContent(
                    it,
                    disableAutoRenew,
                    executeModifier,
                    error,
                    onClickClose = viewModel::onClickClose,
                    onClickApplyModifier = viewModel::onClickExecuteModifier,
                    onClickDisableAutorenew = viewModel::onClickDisableAutoRenew
                )
            }
        }

        offerSuccessScreenInfo?.let {
            if (isTablet()) {
                // Close and action both go to onClickSuccess, so dismissing the success content
                // and tapping its action are handled alike.
                OfferSuccessTabletContent(
                    screenInfo = it,
                    onClickClose = viewModel::onClickSuccess,
                    onClickAction = viewModel::onClickSuccess
                )
            } else {
                OfferSuccessMobileContent(
                    screenInfo = it,
                    onClickClose = viewModel::onClickSuccess,
                    onClickAction = viewModel::onClickSuccess
                )
            }
        }
    }
}
