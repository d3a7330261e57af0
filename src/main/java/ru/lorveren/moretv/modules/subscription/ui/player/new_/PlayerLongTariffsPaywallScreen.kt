/*
 * Renders the long-tariff paywall for the player by collecting five state flows from
 * PlayerLongTariffsPaywallViewModel and sending every user action back to it as a method call. The
 * tariff list decides what fills the screen. A spinner shows until a non-empty list arrives. After
 * that, a tablet or phone layout appears, built from the same callbacks and the current selection.
 * Two dialogs sit on top of the content. They are driven by the restored-subscription flag and by
 * a product without a trial, and they close only when the view model updates those flows.
 */
package ru.lorveren.moretv.modules.subscription.ui.player.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.lorveren.moretv.core_compose.components.dialogs.SubscriptionRestoredDialog
import ru.lorveren.moretv.core_compose.components.dialogs.TrialNotAvailableDialog
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.LongTariffsPaywallMobileContent
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.LongTariffsPaywallTabletContent

import com.elbenia.mobile.R

/**
 * The screen holds no state of its own beyond the collected flows and never changes any value
 * directly.
 */
@Composable
fun PlayerLongTariffsPaywallScreen(viewModel: PlayerLongTariffsPaywallViewModel) {
    // Each collectAsState call subscribes to its flow while this composable is in the composition
    // and recomposes the screen when the value changes.
    val tariffsInfo by viewModel.tariffsInfoState.collectAsState()
    val selectedTariffInfo by viewModel.selectedTariffInfoState.collectAsState()
    val showDialog by viewModel.showSubscriptionRestoredDialogState.collectAsState()
    val productWithoutTrial by viewModel.productWithoutTrialState.collectAsState()
    val showButtonLoading by viewModel.showButtonLoadingState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        contentAlignment = Alignment.TopStart
    ) {
        // A null list and an empty list are treated alike, and both fall through the elvis to the
        // centred spinner. With items present, the let block yields Unit, so the spinner is
        // skipped.
        tariffsInfo?.takeIf { it.isNotEmpty() }?.let { tariffsList ->
            if (isTablet()) {
                LongTariffsPaywallTabletContent(
                    onClickBuy = { viewModel.onClickBuy() },
                    onClickClose = { viewModel.onClickClose() },
                    onClickPrivacy = { viewModel.onClickPrivacy() },
                    onClickAgreement = { viewModel.onClickAgreement() },
                    onClickItem = { viewModel.onClickTariff(it) },
                    tariffs = tariffsList,
                    selectedTariff = selectedTariffInfo,
                    paymentPending = showButtonLoading,
                )
            } else {
                LongTariffsPaywallMobileContent(
                    onClickBuy = { viewModel.onClickBuy() },
                    onClickClose = { viewModel.onClickClose() },
                    onClickPrivacy = { viewModel.onClickPrivacy() },
                    onClickAgreement = { viewModel.onClickAgreement() },
                    onClickItem = { viewModel.onClickTariff(it) },
                    tariffs = tariffsList,
                    selectedTariff = selectedTariffInfo,
                    paymentPending = showButtonLoading,
                )
            }
        } ?: CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )

        // Dialogs come after the content inside the Box, so they are composed over it. This one
        // stays visible for as long as the view model keeps the flag true.
        if (showDialog) {
            SubscriptionRestoredDialog(
                title = stringResource(id = R.string.dialog_title_subscription_restored),
                text = stringResource(id = R.string.dialog_text_subscription_restored),
                positiveButtonText = stringResource(id = R.string.dialog_button_subscription_restored).uppercase(),
            ) {
                viewModel.onClickSubscriptionRestoredOk()
            }
        }

        // A non-null product opens the trial-unavailable dialog and supplies the price text for
        // its description. The buy action passes that same product back to the view model.
        productWithoutTrial?.let { product ->
            TrialNotAvailableDialog(
                icon = painterResource(
                    id = com.elbenia.mobile.R.drawable.ic_no_permission_48dp
                ),
                dialogTitle = stringResource(R.string.error_no_access_to_purchase_trial_title),
                dialogText = stringResource(R.string.error_no_access_to_purchase_trial_description, product.price.priceStringWithoutZero),
                buttonPositiveText = stringResource(com.elbenia.mobile.R.string.button_buy_subscription),
                buttonNegativeText = stringResource(com.elbenia.mobile.R.string.button_close),
                onClickPositiveAction = { viewModel.onClickTrialNotAvailablePositive(product) },
                onClickNegativeAction = { viewModel.onClickTrialNotAvailableNegative() }
            )
        }
    }
}
