/*
 * Renders the free-account profile card in its loading state. BaseUserCard gets the dark gradient,
 * the free-account label in grey4 and an arrow action icon tinted grey2, and isLoading is always
 * true, so callers pass only the email.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R

@Composable
fun UserCardLoadingFreeAccount(
    modifier: Modifier = Modifier,
    email: String,
) {
    // As with the loading active-subscription card, no subscription icon or onClick is passed. The
    // two cards differ only in the label, its color, and the action icon and its tint.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = listOf(darkL1, darkL2),
        text = email,
        subscriptionText = stringResource(R.string.pi_free_account),
        subscriptionTextColor = grey4,
        iconAction = painterResource(R.drawable.ic_profile_arrow),
        iconActionColor = grey2,
        iconActionBackgroundColor = white0.copy(alpha = 0.1f),
        isLoading = true,
    )
}

@Preview
@Composable
fun UserCardLoadingFreeAccountPreview() {
    UserCardLoadingFreeAccount(email = "user@mail.example")
}
