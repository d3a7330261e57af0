/*
 * Maps each account state to the frame of the additional-info card: whether it shows, an optional
 * border colour, and a background fill. `byState` is a `when` expression with no `else`, so the
 * compiler requires every `UserAccountState` subtype to be listed. It builds a new value on each
 * call. Tinted states use a theme colour at 15% alpha, and outlined states use `white0` at 20%
 * alpha over a transparent background.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo

import androidx.compose.ui.graphics.Color
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.cyan1
import ru.lorveren.moretv.core_compose.ui.theme.orange0
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState

/**
 * In `byState`, `borderColor` is non-null only for the outlined group, and it is never combined
 * with a tinted background. Each visible state therefore gets either an outline or a fill. The
 * exception is the classic not-confirmed states, which get neither. Every hidden state has a null
 * border and a transparent background.
 */
internal data class AdditionalInfoCardColors(
    val isVisible: Boolean,
    val borderColor: Color?,
    val backgroundColor: Color,
) {

    /**
     * Placed in the companion so callers write `AdditionalInfoCardColors.byState(state)` without
     * needing an instance.
     */
    companion object {
        /**
         * Example: `BillingRetry` gives `isVisible = true`, no border, and `red1` with its alpha
         * set to 0.15. `SubscriptionHold` gives the same shape with `blue1`.
         */
        fun byState(userAccountState: UserAccountState): AdditionalInfoCardColors {
            // Comma-separated `is` checks share one result. `copy(alpha = ...)` replaces only the
            // alpha and keeps the colour's red, green and blue, so `cyan1.copy(alpha = 0.15f)` is
            // `cyan1` at 15% opacity.
            return when (userAccountState) {

                is UserAccountState.Unauthorized,
                is UserAccountState.LoadingFreeAccount,
                is UserAccountState.LoadingSubscribedAccount -> AdditionalInfoCardColors(
                    isVisible = false,
                    borderColor = null,
                    backgroundColor = transparent,
                )

                is UserAccountState.ClassicSubscribedAccountEmailConfirmedSale -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = null,
                    backgroundColor = cyan1.copy(alpha = 0.15f),
                )

                is UserAccountState.ClassicFreeAccountEmailConfirmed,
                is UserAccountState.ClassicSubscribedAccountEmailConfirmed -> AdditionalInfoCardColors(
                    isVisible = false,
                    borderColor = null,
                    backgroundColor = transparent,
                )

                is UserAccountState.ClassicFreeAccountEmailNotConfirmed,
                is UserAccountState.ClassicSubscribedAccountEmailNotConfirmed -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = null,
                    backgroundColor = transparent,
                )

                is UserAccountState.ClassicFreeAccountEmailNotConfirmedPresent,
                is UserAccountState.ClassicFreeAccountEmailConfirmedPresent,
                is UserAccountState.ClassicSubscribedAccountEmailNotConfirmedPresent,
                is UserAccountState.ClassicSubscribedAccountEmailConfirmedPresent,
                is UserAccountState.SocialFreeAccountEmailNotConfirmed,
                is UserAccountState.SocialFreeAccountEmailNotConfirmedPresent,
                is UserAccountState.SocialSubscribedAccountEmailNotConfirmed,
                is UserAccountState.SocialSubscribedAccountEmailNotConfirmedPresent -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = white0.copy(alpha = 0.20f),
                    backgroundColor = transparent,
                )

                is UserAccountState.ClassicSubscribedAccountCancellation -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = null,
                    backgroundColor = orange0.copy(alpha = 0.15f),
                )

                is UserAccountState.BillingRetry -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = null,
                    backgroundColor = red1.copy(alpha = 0.15f),
                )

                is UserAccountState.SubscriptionHold -> AdditionalInfoCardColors(
                    isVisible = true,
                    borderColor = null,
                    backgroundColor = blue1.copy(alpha = 0.15f),
                )
            }
        }
    }

}
