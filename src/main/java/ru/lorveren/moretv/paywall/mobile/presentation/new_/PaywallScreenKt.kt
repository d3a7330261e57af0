/*
 * Renders the paywall from a view model's state flows. It collects dialog flags, loading flags, an
 * animation flag, four optional screen-info values and the selected tariff. Each paywall variant
 * sits in its own fading layer that is visible whenever its info is non-null. User actions go back
 * to the view model only through method references, so this function keeps no state beyond the
 * collected values. A spinner covers the wait for base or long-tariff info, and up to three
 * dialogs are drawn after the layered Box, each driven by its own flow.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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

import ru.lorveren.moretv.commom.ui.SubscriptionNotFoundDialog
import ru.lorveren.moretv.commom.ui.SubscriptionRestoredDialog
import ru.lorveren.moretv.commom.ui.TrialNotAvailableDialog
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.avod.AvodPaywallScreen
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.base.BasePaywallScreen
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs.LongTariffsPaywallScreen
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.wink.WinkPaywallScreen

@Composable
fun PaywallScreen(
    viewModel: PaywallViewModel
) {
    // Each collectAsState subscribes to a view-model flow and recomposes this function whenever
    // that flow emits. The by delegate reads the latest value.
    val showSubscriptionRestoredDialog by viewModel.showSubscriptionRestoredDialogState.collectAsState()
    val showSubscriptionNotFoundDialog by viewModel.showSubscriptionNotFoundDialogState.collectAsState()
    val showTrialNotAvailableDialog by viewModel.showTrialNotAvailableDialogState.collectAsState()

    val showBuyButtonLoading by viewModel.showBuyButtonLoadingState.collectAsState()
    val showRestoreButtonLoading by viewModel.showRestoreButtonLoadingState.collectAsState()
    val playAnimation by viewModel.playAnimationState.collectAsState()

    val basePaywallScreenInfo by viewModel.basePaywallScreenInfoState.collectAsState()
    val longTariffsPaywallScreenInfo by viewModel.longTariffsPaywallScreenInfoState.collectAsState()
    val winkPaywallScreenInfo by viewModel.winkPaywallScreenInfoState.collectAsState()
    val avodPaywallScreenInfo by viewModel.avodPaywallScreenInfoState.collectAsState()

    val selectedTariffInfo by viewModel.selectedTariffInfoState.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The spinner depends only on base and long-tariff info being null. It is drawn first, so
        // any screen layer that appears later in the Box covers it.
        if (basePaywallScreenInfo == null && longTariffsPaywallScreenInfo == null) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = blue1)
        }

        // Layers stack in declaration order, so if several infos are non-null at once, long
        // tariffs, wink and avod draw over the base screen in that order. Each layer fades in over
        // 300 ms and out over 150 ms, linearly from or to alpha 0.
        AnimatedVisibility(
            visible = basePaywallScreenInfo != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(300, 0, LinearEasing), 0f),
            exit = fadeOut(tween(150, 0, LinearEasing), 0f)
        ) {
            // AnimatedVisibility keeps composing its content during the exit fade, after the info
            // may already be null. The inner null check stops the !! from throwing then, and the
            // layer simply fades out empty. The !! is needed because a delegated property cannot
            // be smart-cast.
            if (basePaywallScreenInfo != null) BasePaywallScreen(
                screenInfo = basePaywallScreenInfo!!,
                paymentPending = showBuyButtonLoading,
                restorePending = showRestoreButtonLoading,
                onClickBuy = viewModel::onClickBuy,
                onClickLongTariffs = viewModel::onClickShowLongTariffs,
                onClickRestore = viewModel::onClickRestore,
                onClickBack = viewModel::onClickCloseBasePaywall,
                onClickPrivacy = viewModel::onClickPrivacy,
                onClickAgreement = viewModel::onClickAgreement
            )
        }

        AnimatedVisibility(
            visible = longTariffsPaywallScreenInfo != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(300, 0, LinearEasing), 0f),
            exit = fadeOut(tween(150, 0, LinearEasing), 0f)
        ) {
            // The long-tariffs screen also receives the current selection. Tapping an item calls
            // onClickSelectTariff, and the new choice returns through selectedTariffInfoState on
            // the next recomposition.
            if (longTariffsPaywallScreenInfo != null) LongTariffsPaywallScreen(
                screenInfo = longTariffsPaywallScreenInfo!!,
                selectedTariff = selectedTariffInfo,
                showButtonLoading = showBuyButtonLoading,
                onClickBuy = viewModel::onClickBuy,
                onClickClose = viewModel::onClickCloseLongTariffs,
                onClickPrivacy = viewModel::onClickPrivacy,
                onClickAgreement = viewModel::onClickAgreement,
                onClickItem = viewModel::onClickSelectTariff
            )
        }

        AnimatedVisibility(
            visible = winkPaywallScreenInfo != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(300, 0, LinearEasing), 0f),
            exit = fadeOut(tween(150, 0, LinearEasing), 0f)
        ) {
            // Only the Wink screen receives playAnimation. It has two separate buy handlers, one
            // for the Wink subscription and one for the More subscription, instead of the shared
            // onClickBuy.
            if (winkPaywallScreenInfo != null) WinkPaywallScreen(
                screenInfo = winkPaywallScreenInfo!!,
                playAnimation = playAnimation,
                buyPending = showBuyButtonLoading,
                restorePending =  showRestoreButtonLoading,
                onClickBack = viewModel::onClickCloseWinkPaywall,
                onClickAgreement = viewModel::onClickAgreement,
                onClickPrivacy = viewModel::onClickPrivacy,
                onClickWink = viewModel::onClickBuyWinkSubscription,
                onClickMore = viewModel::onClickBuyMoreSubscriptionOnWinkPaywall,
                onClickRestore = viewModel::onClickRestore
            )
        }

        AnimatedVisibility(
            visible = avodPaywallScreenInfo != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(300, 0, LinearEasing), 0f),
            exit = fadeOut(tween(150, 0, LinearEasing), 0f)
        ) {
            // The avod close action reuses onClickCloseBasePaywall, the same handler as the base
            // screen's back button.
            if (avodPaywallScreenInfo != null) AvodPaywallScreen(
                screenInfo = avodPaywallScreenInfo!!,
                isLoadingBuy = showBuyButtonLoading,
                isLoadingRestore = showRestoreButtonLoading,
                onClickClose = viewModel::onClickCloseBasePaywall,
                onClickBuy = viewModel::onClickBuy,
                onClickRestore = viewModel::onClickRestore,
                onClickPrivacy = viewModel::onClickPrivacy,
                onClickAgreement = viewModel::onClickAgreement
            )
        }
    }

    // Dialogs are composed outside the Box, so they are not part of the fading layers. Each one is
    // shown as long as its flag stays true, and its close action only notifies the view model.
    if (showSubscriptionRestoredDialog) {
        val title = stringResource(R.string.dialog_title_subscription_restored)
        val text = stringResource(R.string.dialog_text_subscription_restored)
        // Kotlin's uppercase() applies locale-invariant rules, so the button text is uppercased
        // the same way on every device locale.
        val buttonText = stringResource(R.string.dialog_button_subscription_restored).uppercase()
        SubscriptionRestoredDialog(
            dialogTitle = title,
            dialogText = text,
            dialogButton = buttonText,
            closeAction = { viewModel.onClickOkSubscriptionRestoredDialog() }
        )
    }

    if (showSubscriptionNotFoundDialog) {
        val title = stringResource(R.string.dialog_title_subscription_not_found)
        val text = stringResource(R.string.dialog_text_subscription_not_found)
        val buttonText = stringResource(R.string.dialog_button_subscription_not_found).uppercase()

        SubscriptionNotFoundDialog(
            dialogTitle = title,
            dialogText = text,
            dialogButton = buttonText,
            closeAction = viewModel::onClickCloseSubscriptionNotFoundDialog
        )
    }

    // This state is a nullable object rather than a boolean. A non-null value both shows the
    // dialog and supplies the price for its text. The same object is handed back to the view model
    // when the positive button is tapped.
    showTrialNotAvailableDialog?.let {
        TrialNotAvailableDialog(
            icon = painterResource(R.drawable.ic_no_permission_48dp),
            dialogTitle = stringResource(R.string.error_no_access_to_purchase_trial_title),
            dialogText = stringResource(
                R.string.error_no_access_to_purchase_trial_description,
                it.price.priceStringWithoutZero
            ),
            buttonPositiveText = stringResource(R.string.button_buy_subscription),
            buttonNegativeText = stringResource(R.string.button_close),
            onClickPositiveAction = {
                viewModel.onClickPositiveTrialNotAvailableDialog(it)
            },
            onClickNegativeAction = { viewModel.onClickNegativeTrialNotAvailableDialog() }
        )
    }
}
