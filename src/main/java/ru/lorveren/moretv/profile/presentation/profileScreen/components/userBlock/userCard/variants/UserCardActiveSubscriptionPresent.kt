/*
 * Builds the active-subscription profile card in its present-icon form by passing the caller's
 * modifier, email and isLoading straight to BaseUserCard, along with fixed theme colors and
 * profile-module resources. It keeps no state of its own, so the same inputs always produce the
 * same card.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.green0
import ru.lorveren.moretv.core_compose.ui.theme.green1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R

/**
 * Same text, background and green accents as UserCardActiveSubscription, but with the present
 * icon, a white effect instead of a green one, and isVectorIcon set to false instead of
 * BaseUserCard's default.
 */
@Composable
fun UserCardActiveSubscriptionPresent(
    modifier: Modifier = Modifier,
    email: String,
    isLoading: Boolean
) {
    // The email is passed through as text unchanged, and stringResource and painterResource look
    // up the label and both icons from R during composition.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(darkL1, darkL2),
        text = email,
        subscriptionText = stringResource(R.string.pi_active_subscription),
        subscriptionTextColor = green1,
        iconSubscription = painterResource(R.drawable.ic_mark),
        iconSubscriptionColor = green0,
        iconAction = painterResource(R.drawable.ic_present),
        iconActionColor = green0,
        iconActionBackgroundColor = white0.copy(alpha = .1f),
        isVectorIcon = false,
        isLoading = isLoading
    )
}

@Preview
@Composable
fun UserCardActiveSubscriptionPresentPreview() {
    // Previews only the isLoading = false case; pass true to check the loading state.
    UserCardActiveSubscriptionPresent(email = "user@example.com", isLoading = false)
}
