/*
 * Renders the on-hold user card by passing BaseUserCard fixed blue1-based colors, a pause icon
 * pair and a hold label, with only the modifier and name coming from the caller.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.profile.R

/**
 * Shown while the subscription is on hold. isLoading is fixed to false, and no onClick is passed,
 * so the card is not clickable.
 */
@Composable
internal fun UserCardSubscriptionHold(
    modifier: Modifier = Modifier,
    name: String,
) {
    // Both gradient stops are the same blue1 at 10% alpha, so the background is a flat tint, not a
    // visible gradient.
    val backgroundGradientColors = listOf(
        blue1.copy(alpha = 0.1f),
        blue1.copy(alpha = 0.1f),
    )
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = backgroundGradientColors,
        text = name,
        subscriptionText = stringResource(R.string.pi_subscription_hold_label),
        subscriptionTextColor = blue1,
        iconSubscription = painterResource(id = R.drawable.ic_pause_small),
        iconSubscriptionColor = blue1,
        iconAction = painterResource(id = R.drawable.ic_pause),
        iconActionSize = 24.dp,
        iconActionColor = blue1,
        iconActionBackgroundColor = blue1.copy(alpha = 0.15f),
        isLoading = false,
    )
}

@Preview
@Composable
fun UserCardSubscriptionHoldPreview() {
    // Only a sample name is given, so the preview uses the default Modifier.
    UserCardSubscriptionHold(name = "user@profile.example")
}
