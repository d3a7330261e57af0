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
 * Loading placeholder for an active subscription. isLoading is always true, so the caller supplies
 * only the email.
 */
@Composable
fun UserCardLoadingActiveSubscription(
    modifier: Modifier = Modifier,
    email: String,
) {
    // The header, header background and action icon tint use green1 and green0. The icon box is
    // white0 at 10% opacity (alpha 0.1f). No onClick is passed, so the card
    // is not clickable.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(darkL1, darkL2),
        text = email,
        subscriptionText = stringResource(R.string.pi_active_subscription),
        subscriptionTextColor = green1,
        iconSubscription = painterResource(R.drawable.ic_mark),
        iconSubscriptionColor = green0,
        iconAction = painterResource(R.drawable.ic_crown),
        iconActionColor = green0,
        iconActionBackgroundColor = white0.copy(alpha = 0.1f),
        isLoading = true,
    )
}

@Preview
@Composable
fun UserCardLoadingActiveSubscriptionPreview() {
    UserCardLoadingActiveSubscription(
        email = "user@mail.example",
    )
}
