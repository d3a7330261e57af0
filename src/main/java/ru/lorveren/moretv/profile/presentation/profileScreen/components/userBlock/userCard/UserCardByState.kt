/*
 * Picks one profile user card composable for the current account state and draws it with the
 * caller's modifier. The account state chooses both the card variant and the text it shows. The
 * gift-for-email-confirmation state only supplies a loading flag, which is true exactly when that
 * state is GiftLoading. Cards for billing retry, hold and the two loading account states take no
 * loading flag, so gift progress has no effect on them. No state is held here, and recomposing
 * with a new account state simply selects a different branch.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardActiveSubscription
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardActiveSubscriptionPresent
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardActiveSubscriptionSale
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardBillingRetrySubscription
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardCancelSubscription
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardFreeAccount
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardFreeAccountPresent
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardLoadingActiveSubscription
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardLoadingFreeAccount
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardSubscriptionHold
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants.UserCardUnauthorized
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState

/**
 * The function is stateless: the caller owns both states and the action callback, and the card
 * recomposes whenever either state changes. For example, when the gift state moves from
 * GiftLoading to any other value, isLoading becomes false on the same card without changing which
 * card is chosen.
 */
@Composable
fun UserCardByState(
    modifier: Modifier = Modifier,
    userAccountState: UserAccountState,
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // Branches are tested with is checks from top to bottom and the first match wins. A new
    // account state needs its own branch before the else, or it falls through and shows no card at
    // all.
    when (userAccountState) {

        is UserAccountState.Unauthorized -> {
            // This is the only branch that forwards onUserAction. The gift loading flag drives the
            // button here (isLoading) rather than the whole card.
            UserCardUnauthorized(
                modifier = modifier,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading,
                onUserAction = onUserAction
            )
        }

        is UserAccountState.ClassicFreeAccountEmailConfirmedPresent -> {
            // Classic free accounts get the same Present card whether or not the email is
            // confirmed. Only the email text and the gift loading flag vary between renders.
            UserCardFreeAccountPresent(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicFreeAccountEmailNotConfirmedPresent -> {
            UserCardFreeAccountPresent(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountEmailConfirmedPresent -> {
            // This is the subscribed counterpart of the free Present pair: confirmed and
            // unconfirmed classic states share UserCardActiveSubscriptionPresent.
            UserCardActiveSubscriptionPresent(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountEmailNotConfirmedPresent -> {
            UserCardActiveSubscriptionPresent(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.SocialFreeAccountEmailNotConfirmedPresent -> {
            // Social accounts expose a name rather than an email. That name is passed into the
            // card's email parameter, so the card shows the name where classic accounts show their
            // email.
            UserCardFreeAccountPresent(
                modifier = modifier,
                email = userAccountState.name,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.SocialSubscribedAccountEmailNotConfirmedPresent -> {
            UserCardActiveSubscriptionPresent(
                modifier = modifier,
                email = userAccountState.name,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.BillingRetry -> {
            // The billing retry and subscription hold cards receive only the name. Neither the
            // gift state nor onUserAction reaches them.
            UserCardBillingRetrySubscription(
                modifier = modifier,
                name = userAccountState.name,
            )
        }

        is UserAccountState.SubscriptionHold -> {
            UserCardSubscriptionHold(
                modifier = modifier,
                name = userAccountState.name,
            )
        }

        is UserAccountState.SocialFreeAccountEmailNotConfirmed -> {
            // The variants without the Present suffix use UserCardFreeAccount and
            // UserCardActiveSubscription instead of the Present cards. The text source still
            // follows the classic/social split: email for classic, name for social.
            UserCardFreeAccount(
                modifier = modifier,
                email = userAccountState.name,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicFreeAccountEmailConfirmed -> {
            // Confirmed and unconfirmed classic free accounts share one card here as well, so
            // confirmation status does not change what this selector draws.
            UserCardFreeAccount(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicFreeAccountEmailNotConfirmed -> {
            UserCardFreeAccount(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountEmailConfirmed -> {
            // Classic subscriptions without the Present suffix follow the same pattern: both
            // confirmation states map to UserCardActiveSubscription with the email.
            UserCardActiveSubscription(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountEmailNotConfirmed -> {
            UserCardActiveSubscription(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.SocialSubscribedAccountEmailNotConfirmed -> {
            // Social subscribed accounts reuse the classic subscription card, fed with the name
            // just as in the Present branch above.
            UserCardActiveSubscription(
                modifier = modifier,
                email = userAccountState.name,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountCancellation -> {
            // Only the cancellation state carries daysLeft, which is forwarded unchanged to the
            // card together with the email and the gift loading flag.
            UserCardCancelSubscription(
                modifier = modifier,
                email = userAccountState.email,
                daysLeft = userAccountState.daysLeft,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.ClassicSubscribedAccountEmailConfirmedSale -> {
            // In this selector the sale card is chosen for this one state only.
            UserCardActiveSubscriptionSale(
                modifier = modifier,
                email = userAccountState.email,
                isLoading = giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
            )
        }

        is UserAccountState.LoadingFreeAccount -> {
            // The loading cards get the email but no isLoading flag, so they look the same
            // whatever the gift state is.
            UserCardLoadingFreeAccount(
                modifier = modifier,
                email = userAccountState.email
            )
        }

        is UserAccountState.LoadingSubscribedAccount -> {
            // The subscribed loading placeholder mirrors the free one and differs only in the card
            // composable it calls.
            UserCardLoadingActiveSubscription(
                modifier = modifier,
                email = userAccountState.email
            )
        }

        else -> Unit
    }
}
