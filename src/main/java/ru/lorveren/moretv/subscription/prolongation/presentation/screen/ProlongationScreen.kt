/*
 * Renders the prolongation flow by collecting five state flows from ProlongationViewModel and
 * choosing a tablet or mobile layout. When the screen info is non-null, the offer content is shown
 * with loading flags for the execute-modifier and disable-autorenew actions plus any error text,
 * and its clicks go to the view model. When the success info is non-null, the success content is
 * shown and both its close and action clicks go to onClickSuccess. The two branches are
 * independent, so if both values are non-null both are drawn in the same Box.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription.prolongation.presentation.ProlongationViewModel
import ru.lorveren.moretv.subscription.prolongation.presentation.screen.components.ProlongationMobileContent
import ru.lorveren.moretv.subscription.prolongation.presentation.screen.components.ProlongationSuccessMobileContent
import ru.lorveren.moretv.subscription.prolongation.presentation.screen.components.ProlongationSuccessTabletContent
import ru.lorveren.moretv.subscription.prolongation.presentation.screen.components.ProlongationTabletContent

@Composable
internal fun ProlongationScreen(
    viewModel: ProlongationViewModel,
) {
    // collectAsState makes this function recompose whenever any of these five values changes, and
    // each by delegate reads its current value.
    val prolongationScreenInfo by viewModel.prolongationScreenInfoState
        .collectAsState()
    val prolongationSuccessScreenInfo by viewModel.prolongationSuccessScreenInfoState
        .collectAsState()
    val executeModifier by viewModel.executeModifierState
        .collectAsState()
    val disableAutoRenew by viewModel.disableAutoRenewState
        .collectAsState()
    val showError by viewModel.errorState
        .collectAsState()

    // With fillMaxSize and TopStart alignment, every child is pinned to the top-left corner, and
    // later children are drawn over earlier ones.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize(),
    ) {
        prolongationScreenInfo?.let { prolongationScreen ->
            if (isTablet()) {
                ProlongationTabletContent(
                    screenInfo = prolongationScreen,
                    showExecuteModifierLoading = executeModifier,
                    showDisableAutoRenewLoading = disableAutoRenew,
                    errorText = showError,
                    onClickClose = viewModel::onClickClose,
                    onClickApplyModifier = viewModel::onClickExecuteModifier,
                    onClickDisableAutorenew = viewModel::onClickDisableAutoRenew,
                )
            } else {
                ProlongationMobileContent(
                    screenInfo = prolongationScreen,
                    showExecuteModifierLoading = executeModifier,
                    showDisableAutoRenewLoading = disableAutoRenew,
                    errorText = showError,
                    onClickClose = viewModel::onClickClose,
                    onClickApplyModifier = viewModel::onClickExecuteModifier,
                    onClickDisableAutorenew = viewModel::onClickDisableAutoRenew,
                )
            }
        }
        // This branch is composed after the offer content, so when both infos are non-null the
        // success content draws above the offer content rather than replacing it.
        prolongationSuccessScreenInfo?.let { prolongationScreen ->
            if (isTablet()) {
                ProlongationSuccessTabletContent(
                    screenInfo = prolongationScreen,
                    onClickClose = viewModel::onClickSuccess,
                    onClickAction = viewModel::onClickSuccess,
                )
            } else {
                ProlongationSuccessMobileContent(
                    screenInfo = prolongationScreen,
                    onClickClose = viewModel::onClickSuccess,
                    onClickAction = viewModel::onClickSuccess,
                )
            }
        }
    }
}
