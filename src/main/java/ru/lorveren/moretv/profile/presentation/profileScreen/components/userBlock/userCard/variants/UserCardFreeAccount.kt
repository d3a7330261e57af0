/*
 * Shows the profile user card for an account without a subscription. It displays the email on a
 * dark two-tone gradient with a fixed free-account label and a grey user icon. These go to
 * BaseUserCard together with the caller's loading flag.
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
fun UserCardFreeAccount(modifier: Modifier = Modifier, email: String, isLoading: Boolean) {
    // The two stops differ, so this is the only one of these variants with a real gradient.
    val gradient = listOf(
        darkL1,
        darkL2
    )

    // No iconSubscription is passed, so this card uses BaseUserCard's default for that icon.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = gradient,
        text = email,
        subscriptionText = stringResource(R.string.pi_free_account),
        subscriptionTextColor = grey4,
        iconAction = painterResource(R.drawable.ic_user),
        iconActionColor = grey2,
        iconActionBackgroundColor = white0.copy(.1f),
        isLoading = isLoading
    )
}

@Composable
@Preview
internal fun UserCardFreeAccountPreview() {
    UserCardFreeAccount(email = "account@mail.example", isLoading = false)
}
