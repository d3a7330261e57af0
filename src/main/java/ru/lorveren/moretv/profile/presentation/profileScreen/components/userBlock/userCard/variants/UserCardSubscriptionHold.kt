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
 * Shown while the subscription is on hold. isClickable and isLoading are fixed to false, and no
 * onClick is passed.
 */
@Composable
internal fun UserCardSubscriptionHold(
    modifier: Modifier = Modifier,
    name: String,
) {
    // Both stops are the same colour at 10% alpha, so the gradient draws as a flat tint.
    val backgroundGradientColors = listOf(
        blue1.copy(alpha = 0.1f),
        blue1.copy(alpha = 0.1f),
    )
    BaseUserCard(
        modifier = modifier,
        backgroundGradientColors = backgroundGradientColors,
        title = name,
        description = stringResource(R.string.pi_subscription_hold_label),
        descriptionColor = blue1,
        descriptionIcon = painterResource(id = R.drawable.ic_pause_small),
        descriptionIconTint = blue1,
        trailingIcon = painterResource(id = R.drawable.ic_pause),
        trailingIconSize = 24.dp,
        trailingIconTint = blue1.copy(alpha = 0.15f),
        trailingIconGradientColor = blue1.copy(alpha = 0.15f),
        isClickable = false,
        isLoading = false,
    )
}

@Preview
@Composable
fun UserCardSubscriptionHoldPreview() {
    UserCardSubscriptionHold(name = "user@profile.example")
}
