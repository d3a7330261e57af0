/*
 * Chooses which body to draw inside the profile user block's additional-info card, based only on
 * the current account state. One `when` over `UserAccountState` picks a variant composable. Each
 * branch passes on just the feature states that variant needs, plus the shared `onUserAction`
 * callback, so taps go back to the caller instead of being handled here. Several account states
 * share a variant. Classic free and classic subscribed accounts with an unconfirmed email both use
 * `InfoConfirmEmail`, and both social variants are reused across free and subscribed accounts.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoActivatePresent
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoConfirmEmailSocialPresent
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoConfirmEmailSocial
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoBillingRetry
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoCancelSubscription
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoConfirmEmail
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoConfirmEmailPresent
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoSale
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants.InfoSubscriptionHold
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ActivatePresentState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.EnableAutoRenewingState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ExecuteSaleState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState

/**
 * Takes every feature state on each call, although any single branch reads at most two of them.
 * States that the current account state doesn't need are ignored. Nothing is emitted here apart
 * from the chosen variant, so the empty branches produce no UI at all.
 */
@Composable
internal fun AdditionalInfoByState(
    userAccountState: UserAccountState,
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    sendEmailConfirmationState: SendEmailConfirmationState,
    enableAutoRenewingState: EnableAutoRenewingState,
    executeSaleState: ExecuteSaleState,
    activatePresentState: ActivatePresentState,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // These branches cover the same subtypes as `AdditionalInfoCardColors.byState`. The empty
    // branches are Unauthorized, both loading states, and the classic free and subscribed states
    // with a confirmed email. Those are exactly the states that `byState` marks with `isVisible =
    // false`, so a new subtype must be added in both places and kept consistent. The sale branch
    // reads `saleTitle`, `saleSubtitle` and `saleButton` from the smart-cast state, which makes
    // those texts come from the account state itself. The sale's progress comes separately, from
    // `executeSaleState`.
    when (userAccountState) {
        is UserAccountState.Unauthorized -> {}
        is UserAccountState.LoadingFreeAccount -> {}
        is UserAccountState.LoadingSubscribedAccount -> {}
        is UserAccountState.ClassicFreeAccountEmailConfirmedPresent -> InfoActivatePresent(
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            activatePresentState = activatePresentState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicFreeAccountEmailConfirmed -> {}
        is UserAccountState.ClassicFreeAccountEmailNotConfirmed -> InfoConfirmEmail(
            emailConfirmationState = sendEmailConfirmationState,
            onUserAction = onUserAction,
        )

        is UserAccountState.SocialFreeAccountEmailNotConfirmed -> InfoConfirmEmailSocial(
            onUserAction = onUserAction
        )

        is UserAccountState.SocialFreeAccountEmailNotConfirmedPresent -> InfoConfirmEmailSocialPresent(
            onUserAction = onUserAction
        )

        is UserAccountState.SocialSubscribedAccountEmailNotConfirmed -> InfoConfirmEmailSocial(
            onUserAction = onUserAction
        )

        is UserAccountState.SocialSubscribedAccountEmailNotConfirmedPresent -> InfoConfirmEmailSocialPresent(
            onUserAction = onUserAction
        )


        is UserAccountState.ClassicFreeAccountEmailNotConfirmedPresent -> InfoConfirmEmailPresent(
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            emailConfirmationState = sendEmailConfirmationState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicSubscribedAccountCancellation -> InfoCancelSubscription(
            enableAutoRenewingState = enableAutoRenewingState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicSubscribedAccountEmailConfirmed -> {}

        is UserAccountState.ClassicSubscribedAccountEmailNotConfirmed -> InfoConfirmEmail(
            emailConfirmationState = sendEmailConfirmationState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicSubscribedAccountEmailConfirmedPresent -> InfoActivatePresent(
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            activatePresentState = activatePresentState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicSubscribedAccountEmailNotConfirmedPresent -> InfoConfirmEmailPresent(
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            emailConfirmationState = sendEmailConfirmationState,
            onUserAction = onUserAction,
        )

        is UserAccountState.ClassicSubscribedAccountEmailConfirmedSale -> InfoSale(
            state = executeSaleState,
            saleTitle = userAccountState.saleTitle,
            saleSubtitle = userAccountState.saleSubtitle,
            saleButton = userAccountState.saleButton,
            onUserAction = onUserAction,
        )
        is UserAccountState.BillingRetry -> {
            // Called with no arguments, so neither `onUserAction` nor any of the feature states
            // reaches this variant from here.
            InfoBillingRetry()
        }

        is UserAccountState.SubscriptionHold -> {
            // `holdInfo` exists only on the smart-cast `SubscriptionHold` state, so it can only be
            // read inside this branch.
            InfoSubscriptionHold(
                holdInfo = userAccountState.holdInfo,
                onUserAction = onUserAction,
            )
        }
    }
}
