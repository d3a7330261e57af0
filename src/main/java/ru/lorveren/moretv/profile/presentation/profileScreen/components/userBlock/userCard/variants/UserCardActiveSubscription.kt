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
import ru.lorveren.moretv.profile.R

/**
 * Active-subscription card: dark two-stop background, green accents and a crown icon. isVectorIcon
 * is not passed, so BaseUserCard's default applies, unlike the present and sale variants, which
 * pass false.
 */
@Composable
fun UserCardActiveSubscription(modifier: Modifier = Modifier, email: String, isLoading: Boolean) {
    // iconActionBackgroundColor is green0 at 10% alpha, so the effect only faintly tints the dark background.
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
        iconActionBackgroundColor = green0.copy(alpha = .1f),
        isLoading = isLoading
    )
}

@Preview
@Composable
fun UserCardActiveSubscriptionPreview() {
    UserCardActiveSubscription(email = "user@example.com", isLoading = false)
}
