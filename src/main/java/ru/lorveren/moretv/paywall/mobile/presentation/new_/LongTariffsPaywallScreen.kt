/*
 * Renders the long-tariffs paywall from five state flows on the view model, recomposing whenever
 * any of them emits. Until the tariff list is non-null and non-empty, a centered progress spinner
 * is shown. After that, the tablet or phone layout is chosen and given the list, the selected
 * tariff, the pending-payment flag and the view model's click handlers. Two dialogs are composed
 * after the content, each depending on its own state. The screen keeps no state of its own and
 * forwards every user action to the view model.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.lorveren.moretv.core_compose.components.dialogs.SubscriptionRestoredDialog
import ru.lorveren.moretv.core_compose.components.dialogs.TrialNotAvailableDialog
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.LongTariffsPaywallMobileContent
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.LongTariffsPaywallTabletContent

@Composable
fun LongTariffsPaywallScreen(viewModel: LongTariffsPaywallViewModel) {
    // Each collectAsState delegate reads the flow's current value and triggers recomposition on
    // every new emission.
    val tariffsInfoState by viewModel.tariffsInfoState.collectAsState()
    val selectedTariffInfoState by viewModel.selectedTariffInfoState.collectAsState()
    val showSubscriptionRestoredDialogState by viewModel.showSubscriptionRestoredDialogState.collectAsState()
    val productWithoutTrialState by viewModel.productWithoutTrialState.collectAsState()
    val showButtonLoadingState by viewModel.showButtonLoadingState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        contentAlignment = Alignment.TopStart
    ) {
        // Null and empty lists are treated alike, so an empty tariff response keeps the spinner
        // visible instead of drawing an empty layout.
        if (!tariffsInfoState.isNullOrEmpty()) {
            // Both layouts receive identical arguments, so a change to the handlers or state must
            // be made in both branches.
            if (isTablet()) {
                LongTariffsPaywallTabletContent(
                    onClickBuy = viewModel::onClickBuy,
                    onClickClose = viewModel::onClickClose,
                    onClickPrivacy = viewModel::onClickPrivacy,
                    onClickAgreement = viewModel::onClickAgreement,
                    onClickItem = viewModel::onClickTariff,
                    tariffs = tariffsInfoState!!,
                    selectedTariff = selectedTariffInfoState,
                    paymentPending = showButtonLoadingState
                )
            } else {
                LongTariffsPaywallMobileContent(
                    onClickBuy = viewModel::onClickBuy,
                    onClickClose = viewModel::onClickClose,
                    onClickPrivacy = viewModel::onClickPrivacy,
                    onClickAgreement = viewModel::onClickAgreement,
                    onClickItem = viewModel::onClickTariff,
                    tariffs = tariffsInfoState!!,
                    selectedTariff = selectedTariffInfoState,
                    paymentPending = showButtonLoadingState,
                )
            }
        } else {
            // Aligned to the center explicitly because the Box's default alignment is TopStart.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }

        // The dialog stays composed for as long as the view model keeps this flag true.
        if (showSubscriptionRestoredDialogState) {
            val title = stringResource(id = R.string.dialog_title_subscription_restored)
            val text = stringResource(id = R.string.dialog_text_subscription_restored)
            // Kotlin's uppercase() is locale-invariant, so the button text is converted the same
            // way on every device locale.
            val button = stringResource(id = R.string.dialog_button_subscription_restored).uppercase()
            SubscriptionRestoredDialog(
                title = title,
                text = text,
                positiveButtonText = button,
                onClick = viewModel::onClickSubscriptionRestoredOk
            )
        }

        // A non-null product opens the dialog, and that same product is passed back through the
        // positive action.
        productWithoutTrialState?.let {
            TrialNotAvailableDialog(
                icon = painterResource(id = R.drawable.ic_no_permission_48dp),
                dialogTitle = stringResource(id = R.string.error_no_access_to_purchase_trial_title),
                dialogText = stringResource(
                    id = R.string.error_no_access_to_purchase_trial_description,
                    it.price.priceStringWithoutZero
                ),
                buttonPositiveText = stringResource(id = R.string.button_buy_subscription),
                buttonNegativeText = stringResource(id = R.string.button_close),
                onClickPositiveAction = {
                    viewModel.onClickTrialNotAvailablePositive(it)
                },
                onClickNegativeAction = {
                    viewModel.onClickTrialNotAvailableNegative()
                }
            )
        }
    }
}
