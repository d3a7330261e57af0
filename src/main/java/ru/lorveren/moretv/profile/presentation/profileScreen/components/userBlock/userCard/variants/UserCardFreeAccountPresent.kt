/*
 * Renders the free-account profile card with a present icon by filling BaseUserCard with a fixed
 * dark gradient, the free-account label in grey4 and the present icon; the caller supplies only
 * the email and the loading flag.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R

/**
 * Free-account card with the present icon. No onClick is passed, so it never reacts to
 * taps. Only the loading state comes from the caller.
 */
@Composable
fun UserCardFreeAccountPresent(
    modifier: Modifier = Modifier,
    email: String,
    isLoading: Boolean,
) {
    // No subscription icon is passed, so the only icon is the action icon. It also gets no
    // iconActionColor, unlike the loading variants, so BaseUserCard's default tint applies.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(darkL1, darkL2),
        text = email,
        subscriptionText = stringResource(R.string.pi_free_account),
        subscriptionTextColor = grey4,
        iconAction = painterResource(R.drawable.ic_present),
        iconActionBackgroundColor = white0.copy(alpha = 0.1f),
        isLoading = isLoading,
    )
}

@Preview
@Composable
fun UserCardFreeAccountPresentPreview() {
    // The preview shows the non-loading state with a sample email.
    UserCardFreeAccountPresent(
        email = "user@mail.example",
        isLoading = false,
    )
}
