/*
 * Shows the profile user card for a subscription whose billing is being retried. It passes
 * BaseUserCard a red palette, an alert icon, a card icon and a fixed billing-retry label. The
 * preview renders it with a sample address.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.profile.R

@Composable
fun UserCardBillingRetrySubscription(modifier: Modifier = Modifier, name: String) {
    // Both background stops are the same 10% red, so the card gets a flat tint and not a visible
    // gradient. isLoading is fixed to false, so this variant never shows a loading state.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(red1.copy(.1f), red1.copy(.1f)),
        text = name,
        subscriptionText = stringResource(R.string.pi_subscription_billing_retry_label),
        subscriptionTextColor = red1,
        iconSubscription = painterResource(R.drawable.ic_alert),
        iconSubscriptionColor = red1,
        iconAction = painterResource(R.drawable.ic_card),
        iconActionSize = 24.dp,
        iconActionColor = red1.copy(.15f),
        iconActionBackgroundColor = red1.copy(.15f),
        false,
        isLoading = false
    )
}

@Composable
@Preview
internal fun UserCardBillingRetrySubscriptionPreview() {
    UserCardBillingRetrySubscription(name = "user@mail.example")
}
