/*
 * Builds the sale form of the active-subscription profile card, passing only modifier, email and
 * isLoading from the caller to BaseUserCard. Every color is cyan1 or an alpha copy of it, so
 * retheming needs only that one value.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.cyan1
import ru.lorveren.moretv.profile.R

/**
 * Sale variant: cyan1 everywhere, the sale icon drawn at 36.dp, and isVectorIcon set
 * to false like the present variant.
 */
@Composable
fun UserCardActiveSubscriptionSale(modifier: Modifier = Modifier, email: String, isLoading: Boolean) {
    // Both cardBackgroundColors entries are the same 10% cyan1, and the action icon and its
    // background share the same 15% cyan1, so changing one of a pair changes their contrast.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(cyan1.copy(alpha = .1f), cyan1.copy(alpha = .1f)),
        text = email,
        subscriptionText = stringResource(R.string.pi_active_subscription),
        subscriptionTextColor = cyan1,
        iconSubscription = painterResource(R.drawable.ic_mark),
        iconSubscriptionColor = cyan1,
        iconAction = painterResource(R.drawable.ic_sale),
        iconActionSize = 36.dp,
        iconActionColor = cyan1.copy(alpha = .15f),
        iconActionBackgroundColor = cyan1.copy(alpha = .15f),
        isVectorIcon = false,
        isLoading = isLoading
    )
}

@Preview
@Composable
fun UserCardActiveSubscriptionSalePreview() {
    // Previews only the isLoading = false case.
    UserCardActiveSubscriptionSale(email = "user@example.com", isLoading = false)
}
