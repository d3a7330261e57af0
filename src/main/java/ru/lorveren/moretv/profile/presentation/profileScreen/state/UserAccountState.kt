/*
 * Turns the profile screen's separate inputs into one account state for the UI: sign-in kind,
 * subscription, email confirmation, the email-confirmation gift state and a sale offer.
 * UserAccountState is a sealed hierarchy, and each variant carries only the display data that
 * state needs, such as an email, a social name, sale texts, days left or hold details. The
 * companion's byStates does the whole mapping with a when whose branches are tried top to bottom,
 * so branch order decides which state wins when conditions overlap. Any combination no branch
 * matches falls back to Unauthorized.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize
import ru.lorveren.moretv.profile.domain.model.EmailConfirmationInfo
import ru.lorveren.moretv.profile.domain.model.HoldInfo
import ru.lorveren.moretv.profile.domain.model.SaleInfo
import ru.lorveren.moretv.profile.domain.model.UserAuthInfo
import ru.lorveren.moretv.profile.domain.model.UserSubscriptionInfo

@Stable
sealed class UserAccountState : Parcelable {

    /**
     * byStates fills email with the address for email sign-in and with the social name for social
     * sign-in, so this field does not always hold an email.
     */
    @Parcelize
    data class LoadingFreeAccount(val email: String): UserAccountState()

    @Parcelize
    data class LoadingSubscribedAccount(val email: String): UserAccountState()

    /**
     * In each pair of classic and social variants, byStates picks the one ending in Present when
     * the gift state is GiftAvailable and the plain one for any other gift state that reaches that
     * branch.
     */
    @Parcelize
    data class ClassicFreeAccountEmailNotConfirmed(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicFreeAccountEmailNotConfirmedPresent(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicFreeAccountEmailConfirmedPresent(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicFreeAccountEmailConfirmed(val email: String): UserAccountState()

    @Parcelize
    data class ClassicSubscribedAccountEmailNotConfirmed(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicSubscribedAccountEmailNotConfirmedPresent(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicSubscribedAccountEmailConfirmed(val email: String) : UserAccountState()

    @Parcelize
    data class ClassicSubscribedAccountEmailConfirmedPresent(val email: String) : UserAccountState()

    /**
     * The three texts are copied unchanged from SaleInfo.SaleAvailable and are nullable, so the UI
     * has to handle a missing title, subtitle or button text.
     */
    @Parcelize
    data class ClassicSubscribedAccountEmailConfirmedSale(
        val email: String,
        val saleTitle: String?,
        val saleSubtitle: String?,
        val saleButton: String?,
    ) : UserAccountState()

    /**
     * byStates creates this only with daysLeft at most 28.
     */
    @Parcelize
    data class ClassicSubscribedAccountCancellation(val email: String, val daysLeft: Int) : UserAccountState()

    /**
     * Social variants carry the account name rather than an email, and byStates produces them only
     * while the email is NonConfirmed.
     */
    @Parcelize
    data class SocialFreeAccountEmailNotConfirmed(val name: String) : UserAccountState()

    @Parcelize
    data class SocialFreeAccountEmailNotConfirmedPresent(val name: String) : UserAccountState()

    @Parcelize
    data class SocialSubscribedAccountEmailNotConfirmed(val name: String) : UserAccountState()

    @Parcelize
    data class SocialSubscribedAccountEmailNotConfirmedPresent(val name: String) : UserAccountState()

    /**
     * A single shared instance; byStates returns it for UserAuthInfo.Unauthorized and also as the
     * fallback for unmatched combinations, such as a social account with a Confirmed email and a
     * free or plain active subscription.
     */
    @Parcelize
    object Unauthorized : UserAccountState()

    /**
     * name holds the email for email sign-in or the social name for social sign-in, and is empty
     * for any other authorized kind.
     */
    @Parcelize
    data class BillingRetry(val name: String) : UserAccountState()

    /**
     * byStates builds this only from an ActiveSubscription whose holdInfo is non-null, so holdInfo
     * here is never null.
     */
    @Parcelize
    data class SubscriptionHold(
        val name: String,
        val holdInfo: HoldInfo
    ) : UserAccountState()

    companion object {

        //TODO: добавить другие типы аутентификации
        fun byStates(
            authInfo: UserAuthInfo,
            userSubscriptionInfo: UserSubscriptionInfo,
            emailConfirmationInfo: EmailConfirmationInfo,
            giftForEmailConfirmationState: GiftForEmailConfirmationState,
            saleInfo: SaleInfo,
        ): UserAccountState {
            // Branches are first-match, so reordering changes results. For example, a social
            // account with a NonConfirmed email, an ActiveSubscription with non-null holdInfo and
            // GiftLoading yields LoadingSubscribedAccount, because the loading branches come
            // before the hold branch.
            return when {
                // The four loading branches apply only while the email is NonConfirmed and the
                // gift is loading. With a Confirmed email, a loading gift reaches the later
                // branches, where it counts as not GiftAvailable.
                authInfo is UserAuthInfo.SocialAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
                -> LoadingFreeAccount(authInfo.name)
                authInfo is UserAuthInfo.SocialAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
                -> LoadingSubscribedAccount(authInfo.name)

                authInfo is UserAuthInfo.AuthWithEmail
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
                -> LoadingFreeAccount(authInfo.email)
                authInfo is UserAuthInfo.AuthWithEmail
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftLoading
                -> LoadingSubscribedAccount(authInfo.email)

                // unauthorized
                authInfo is UserAuthInfo.Unauthorized -> Unauthorized
                // This is checked before the hold and email branches, so a billing-retry
                // subscription shows BillingRetry whatever the email, gift or sale state.
                authInfo !is UserAuthInfo.Unauthorized
                        && userSubscriptionInfo is UserSubscriptionInfo.BillingRetrySubscription ->
                    BillingRetry(
                        when {
                            authInfo is UserAuthInfo.AuthWithEmail -> authInfo.email
                            authInfo is UserAuthInfo.SocialAccount -> authInfo.name
                            else -> ""
                        }
                    )
                // This comes before the cancellation branch, so a subscription on hold shows
                // SubscriptionHold even when auto-renewing is off and few days remain. The smart
                // cast from the previous condition lets holdInfo be passed as non-null.
                authInfo !is UserAuthInfo.Unauthorized
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && userSubscriptionInfo.holdInfo != null
                -> {
                    SubscriptionHold(
                        name =
                            when {
                                authInfo is UserAuthInfo.AuthWithEmail -> authInfo.email
                                authInfo is UserAuthInfo.SocialAccount -> authInfo.name
                                else -> ""
                            },
                        holdInfo = userSubscriptionInfo.holdInfo
                    )
                }

                /* С ПОЧТОЙ */
                //Классические бесплатные с почтой
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicFreeAccountEmailNotConfirmedPresent(authInfo.email)

                // The !is GiftAvailable test makes this branch catch every gift state other than
                // GiftAvailable that gets this far; GiftLoading with a NonConfirmed email was
                // already taken by the loading branches.
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicFreeAccountEmailNotConfirmed(authInfo.email)

                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.Confirmed
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicFreeAccountEmailConfirmedPresent(authInfo.email)

                // With a Confirmed email the loading branches never match, so a free email account
                // with GiftLoading lands here as ClassicFreeAccountEmailConfirmed.
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.Confirmed
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicFreeAccountEmailConfirmed(authInfo.email)

                // Подписка Классика с почтой, автопродление отключено
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && userSubscriptionInfo.canEnableAutoRenewing && userSubscriptionInfo.daysLeft <= 28
                        && !userSubscriptionInfo.isAutoRenewing
                -> ClassicSubscribedAccountCancellation(authInfo.email, daysLeft = userSubscriptionInfo.daysLeft)

                //*Подписка* с почтой, не подтверждена почта
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicSubscribedAccountEmailNotConfirmedPresent(authInfo.email)

                // The subscribed email branches are reached only when the cancellation test above
                // failed, and that test ignores email, gift and sale states. Take
                // canEnableAutoRenewing true and auto-renewing off: daysLeft 28 gives
                // ClassicSubscribedAccountCancellation, while daysLeft 30 carries on to these
                // branches.
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicSubscribedAccountEmailNotConfirmed(authInfo.email)

                //*Подписка с почтой подтверждена
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.Confirmed
                        && saleInfo is SaleInfo.SaleUnavailable
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicSubscribedAccountEmailConfirmedPresent(authInfo.email)

                // This branch and the one before it need saleInfo to be SaleUnavailable; with
                // SaleAvailable the next branch wins instead.
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.Confirmed
                        && saleInfo is SaleInfo.SaleUnavailable
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> ClassicSubscribedAccountEmailConfirmed(authInfo.email)

                // The gift state is not checked here, so for a subscribed email account with a
                // confirmed email, an available sale takes priority over a GiftAvailable present.
                // A saleInfo that is neither SaleAvailable nor SaleUnavailable matches none of
                // these branches and falls through to else.
                authInfo is UserAuthInfo.AuthWithEmail
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.Confirmed
                        && saleInfo is SaleInfo.SaleAvailable
                -> ClassicSubscribedAccountEmailConfirmedSale(
                    email = authInfo.email,
                    saleTitle = saleInfo.title,
                    saleSubtitle = saleInfo.subtitle,
                    saleButton = saleInfo.buttonText,
                )
                /* > С ПОЧТОЙ */


                /* С СОЦ. СЕТКОЙ */
                // Классика с соцсеткой бесплатная
                authInfo is UserAuthInfo.SocialAccount
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> SocialFreeAccountEmailNotConfirmedPresent(authInfo.name)

                // These social branches require a NonConfirmed email, so a social account with a
                // Confirmed email and a free or plain active subscription ends in the else
                // fallback.
                authInfo is UserAuthInfo.SocialAccount
                        && userSubscriptionInfo is UserSubscriptionInfo.FreeAccount
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> SocialFreeAccountEmailNotConfirmed(authInfo.name)

                // Классика с соцсеткой подписанная
                authInfo is UserAuthInfo.SocialAccount
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState is GiftForEmailConfirmationState.GiftAvailable
                -> SocialSubscribedAccountEmailNotConfirmedPresent(authInfo.name)

                // Social accounts are matched here only for FreeAccount and ActiveSubscription;
                // billing retry and hold were already handled above, and any other subscription
                // kind drops to else.
                authInfo is UserAuthInfo.SocialAccount
                        && userSubscriptionInfo is UserSubscriptionInfo.ActiveSubscription
                        && emailConfirmationInfo is EmailConfirmationInfo.NonConfirmed
                        && giftForEmailConfirmationState !is GiftForEmailConfirmationState.GiftAvailable
                -> SocialSubscribedAccountEmailNotConfirmed(authInfo.name)
                /* > C СОЦ. СЕТКОЙ */

                else -> Unauthorized
            }
        }
    }
}
