/*
 * Renders the paywall shown over the player and picks which of three layouts to show from nullable
 * screen-info flows on the view model, with result dialogs drawn on top. Every flow is collected
 * at the top, so any emission recomposes the whole screen. The view model decides which info value
 * is non-null. This code only reads state and forwards each click to a view model method; it never
 * resets a flag or an info value itself. The buy and restore loading flags are shared, so a
 * pending purchase shows its spinner on whichever layout is visible.
 */
package ru.lorveren.moretv.modules.subscription.ui.player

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elbenia.mobile.R
import ru.lorveren.moretv.commom.ui.SubscriptionNotFoundDialog
import ru.lorveren.moretv.commom.ui.SubscriptionRestoredDialog
import ru.lorveren.moretv.commom.ui.TrialNotAvailableDialog
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.base.BasePaywallScreen
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs.LongTariffsPaywallScreen
import ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.wink.WinkPaywallScreen

/**
 * The three layouts are siblings in one Box, so if more than one info value is non-null at once,
 * later ones draw over earlier ones: Wink over long tariffs over base.
 */
@Composable
fun PlayerPaywallScreen(
    viewModel: PlayerPaywallViewModel
) {

    // Two of these are booleans and the trial one holds a nullable product. Each dialog stays up
    // while its value is set, and dismissing it only notifies the view model.
    val showSubscriptionRestoredDialogState = viewModel.showSubscriptionRestoredDialogState.collectAsState()
    val showSubscriptionNotFoundDialogState = viewModel.showSubscriptionNotFoundDialogState.collectAsState()
    val showTrialNotAvailableDialogState = viewModel.showTrialNotAvailableDialogState.collectAsState()

    // Both loading flags go to every layout that has the matching button. The long-tariffs layout
    // gets only the buy flag because it has no restore action.
    val showBuyButtonLoadingState = viewModel.showBuyButtonLoadingState.collectAsState()
    val showRestoreButtonLoadingState = viewModel.showRestoreButtonLoadingState.collectAsState()

    // Only the Wink layout reads this flag.
    val playAnimationState = viewModel.playAnimationState.collectAsState()
    
    val basePaywallScreenInfoState = viewModel.basePaywallScreenInfoState.collectAsState()
    val longTariffsPaywallScreenInfoState = viewModel.longTariffsPaywallScreenInfoState.collectAsState()
    val winkPaywallScreenInfoState = viewModel.winkPaywallScreenInfoState.collectAsState()
    // Only the long-tariffs layout reads the selected tariff. A tariff click goes back through
    // onClickSelectTariff and returns here through this state.
    val selectedTariffInfoState = viewModel.selectedTariffInfoState.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Wink info is not part of this check. For example, if base is null, long tariffs is null
        // and Wink is set, the spinner stays composed beneath the Wink layout.
        if (basePaywallScreenInfoState.value == null && longTariffsPaywallScreenInfoState.value == null) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = blue1
            )
        }
        // All three layouts use the same transitions: a linear fade-in from alpha 0 over 300 ms
        // and a faster linear fade-out over 150 ms.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = basePaywallScreenInfoState.value != null,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                ),
                initialAlpha = 0f
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 150,
                    easing = LinearEasing
                ),
                targetAlpha = 0f
            )
        ) {
            // AnimatedVisibility keeps its content composed while it exits, and by then the value
            // is already null. The let then emits nothing, so the leaving layout's content is gone
            // during its fade-out.
            basePaywallScreenInfoState.value?.let { basePaywallScreenInfo ->
                BasePaywallScreen(
                    screenInfo = basePaywallScreenInfo,
                    paymentPending = showBuyButtonLoadingState.value,
                    restorePending = showRestoreButtonLoadingState.value,
                    onClickBuy = { viewModel.onClickBuy() },
                    onClickLongTariffs = { viewModel.onClickShowLongTariffs() },
                    onClickRestore = { viewModel.onClickRestore() },
                    onClickBack = { viewModel.onClickCloseBasePaywall() },
                    onClickPrivacy = { viewModel.onClickPrivacy() },
                    onClickAgreement = { viewModel.onClickAgreement() }
                )
            }
        }
        // The long-tariffs layout can fade in over the base layout. Its close callback is separate
        // from the base layout's back callback, so the view model can tell which one was
        // dismissed.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = longTariffsPaywallScreenInfoState.value != null,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                ),
                initialAlpha = 0f
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 150,
                    easing = LinearEasing
                ),
                targetAlpha = 0f
            )
        ) {
            longTariffsPaywallScreenInfoState.value?.let { longTariffsPaywallScreenInfo ->
                LongTariffsPaywallScreen(
                    screenInfo = longTariffsPaywallScreenInfo,
                    selectedTariff = selectedTariffInfoState.value,
                    showButtonLoading = showBuyButtonLoadingState.value,
                    onClickBuy = { viewModel.onClickBuy() },
                    onClickClose = { viewModel.onClickCloseLongTariffs() },
                    onClickPrivacy = { viewModel.onClickPrivacy() },
                    onClickAgreement = { viewModel.onClickAgreement() },
                    onClickItem = { viewModel.onClickSelectTariff(tariffInfo = it) }
                )
            }
        }
        // The Wink layout has two purchase buttons that go to different view model methods: one
        // for the Wink subscription and one for the other subscription offered there.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = winkPaywallScreenInfoState.value != null,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                ),
                initialAlpha = 0f
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 150,
                    easing = LinearEasing
                ),
                targetAlpha = 0f
            )
        ) {
            winkPaywallScreenInfoState.value?.let { winkPaywallScreenInfo ->
                WinkPaywallScreen(
                    screenInfo = winkPaywallScreenInfo,
                    playAnimation = playAnimationState.value,
                    buyPending = showBuyButtonLoadingState.value,
                    restorePending = showRestoreButtonLoadingState.value,
                    onClickBack = { viewModel.onClickCloseWinkPaywall() },
                    onClickAgreement = { viewModel.onClickAgreement() },
                    onClickPrivacy = { viewModel.onClickPrivacy() },
                    onClickWink = { viewModel.onClickBuyWinkSubscription() },
                    onClickMore = { viewModel.onClickBuyMoreSubscriptionOnWinkPaywall() },
                    onClickRestore = { viewModel.onClickRestore() }
                )
            }
        }
    }

    // Dialogs are composed outside the Box, after it, so they appear over whatever layout is
    // visible.
    if (showSubscriptionRestoredDialogState.value) {
        val title = stringResource(R.string.dialog_title_subscription_restored)
        val text = stringResource(R.string.dialog_text_subscription_restored)
        // Kotlin's uppercase() uses the invariant locale, so the button label is upper-cased the
        // same way on every device locale.
        val button = stringResource(R.string.dialog_button_subscription_restored).uppercase()
        SubscriptionRestoredDialog(
            dialogTitle = title,
            dialogText = text,
            dialogButton = button,
            closeAction = {
                viewModel.onClickOkSubscriptionRestoredDialog()
            }
        )
    }

    // This follows the same pattern as the restored dialog, but dismissal goes to its own view
    // model method.
    if (showSubscriptionNotFoundDialogState.value) {
        val title = stringResource(R.string.dialog_title_subscription_not_found)
        val text = stringResource(R.string.dialog_text_subscription_not_found)
        val button = stringResource(R.string.dialog_button_subscription_not_found).uppercase()
        SubscriptionNotFoundDialog(
            dialogTitle = title,
            dialogText = text,
            dialogButton = button,
            closeAction = {
                viewModel.onClickCloseSubscriptionNotFoundDialog()
            }
        )
    }

    // The dialog shows while a product is set. The product's price, without zero fractions, is
    // formatted into the description. The positive action passes the same product back so the view
    // model knows what to buy. The close label comes from the cast module's resources.
    showTrialNotAvailableDialogState.value?.let { product ->
        TrialNotAvailableDialog(
            icon = painterResource(R.drawable.ic_no_permission_48dp),
            dialogTitle = stringResource(R.string.error_no_access_to_purchase_trial_title),
            dialogText = stringResource(
                R.string.error_no_access_to_purchase_trial_description,
                product.price.priceStringWithoutZero
            ),
            buttonPositiveText = stringResource(R.string.button_buy_subscription),
            buttonNegativeText = stringResource(ru.lorveren.moretv.cast.R.string.button_close),
            onClickPositiveAction = { viewModel.onClickPositiveTrialNotAvailableDialog(product) },
            onClickNegativeAction = { viewModel.onClickNegativeTrialNotAvailableDialog() }
        )
    }

}
