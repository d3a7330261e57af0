/*
 * Renders the subscription manager screen by collecting the view model's state flows as Compose
 * state and passing them to a tablet or phone layout, chosen by isTablet(). Any emission on a
 * collected flow recomposes this function with the new value. Both layouts get the same values and
 * the same callbacks, and each callback only forwards the user's action to the view model, so
 * state changes always come back through the flows. A hold dialog is drawn separately whenever its
 * state is non-null.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.SubscriptionManagerViewModel
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents.SubscriptionManagerMobileContent
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents.SubscriptionManagerTabletContent
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents.SubscriptionOnHoldDialog

/**
 * Takes the view model as its only input and reads everything from its flows; collectAsState
 * starts each flow's current value as the initial state.
 */
@Composable
fun SubscriptionManagerScreen(
    viewModel: SubscriptionManagerViewModel
) {
    val subscriptionFields by viewModel.subscriptionFieldsState.collectAsState()
    val billingRetryInfo by viewModel.billingRetryScreenInfoState.collectAsState()
    val offerScreenInfo by viewModel.offerScreenInfoState.collectAsState()
    val offerActivatedScreenInfo by viewModel.offerActivatedScreenInfoState.collectAsState()
    val holdBlockInfo by viewModel.holdScreenInfoState.collectAsState()
    val isExecuteModifierLoading by viewModel.showExecuteModifierLoadingState.collectAsState()
    val isAutoRenewLoading by viewModel.showUpdateAutoRenewLoadingState.collectAsState()
    val modifierError by viewModel.errorExecuteModifierState.collectAsState()
    val showHoldDialogText by viewModel.showHoldDialogState.collectAsState()

    // While the fields are null no screen content is drawn at all, whatever the other states hold;
    // the hold dialog below is still shown.
    subscriptionFields?.let { fields ->

        if (isTablet()){
            // Enabling auto-renew sends true, while the switch's checked-change callback always
            // sends false regardless of the new checked value.
            SubscriptionManagerTabletContent(
                fields = fields,
                offerScreenInfo = offerScreenInfo,
                offerActivatedScreenInfo = offerActivatedScreenInfo,
                billingRetryScreenInfo = billingRetryInfo,
                holdBlockScreenInfo = holdBlockInfo,
                errorOfferExecute = modifierError,
                isLoadingOfferExecute = isExecuteModifierLoading,
                isLoadingEnableAutoRenew = isAutoRenewLoading,
                onClickBack = {  viewModel.onClickBack() },
                onClickEnableAutoRenew = {  viewModel.onChangeAutoRenew(true) },
                onClickExecuteOffer = {  viewModel.onClickApplyOffer() },
                onAutoRenewCheckedChange = {  viewModel.onChangeAutoRenew(false) },
                onClickHoldTooltip = {viewModel.onClickHoldInfo() },
                onClickRestoreSubscription = { viewModel.onClickRestoreHoldSubscription() }
            )
        } else {

            // Gets exactly the same arguments as the tablet branch, so a new state or callback has
            // to be added to both calls.
            SubscriptionManagerMobileContent(
                fields = fields,
                offerScreenInfo = offerScreenInfo,
                offerActivatedScreenInfo = offerActivatedScreenInfo,
                billingRetryScreenInfo = billingRetryInfo,
                holdBlockScreenInfo = holdBlockInfo,
                errorOfferExecute = modifierError,
                isLoadingOfferExecute = isExecuteModifierLoading,
                isLoadingEnableAutoRenew = isAutoRenewLoading,
                onClickBack = {  viewModel.onClickBack() },
                onClickEnableAutoRenew = {  viewModel.onChangeAutoRenew(true) },
                onClickExecuteOffer = {  viewModel.onClickApplyOffer() },
                onAutoRenewCheckedChange = {  viewModel.onChangeAutoRenew(false) },
                onClickHoldTooltip = {viewModel.onClickHoldInfo() },
                onClickRestoreSubscription = { viewModel.onClickRestoreHoldSubscription() }
            )

        }

    }

    // Sits outside the fields check and after the content, so the dialog can show even with no
    // fields loaded and stays up until this state becomes null again.
    showHoldDialogText?.let {
        SubscriptionOnHoldDialog(
            holdDialogScreenInfo = it,
            closeAction = { viewModel.onClickCloseHoldDialog() }
        )
    }
}
