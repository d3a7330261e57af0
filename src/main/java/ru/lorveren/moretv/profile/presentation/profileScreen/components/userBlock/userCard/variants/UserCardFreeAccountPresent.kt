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
 * Free-account card with the present icon. isClickable is fixed to false, so it never reacts to
 * taps. Only the loading state comes from the caller.
 */
@Composable
fun UserCardFreeAccountPresent(
    modifier: Modifier = Modifier,
    email: String,
    isLoading: Boolean,
) {
    // Only this variant sets emailEndPadding. The loading free-account card leaves it to
    // BaseUserCard's default.
    BaseUserCard(
        modifier = modifier,
        gradientColors = listOf(darkL1, darkL2),
        email = email,
        headerText = stringResource(R.string.pi_free_account),
        headerColor = grey4,
        actionIcon = painterResource(R.drawable.ic_present),
        emailEndPadding = 29.dp,
        iconBoxColor = white0.copy(alpha = 0.1f),
        isClickable = false,
        isLoading = isLoading,
    )
}

@Preview
@Composable
fun UserCardFreeAccountPresentPreview() {
    UserCardFreeAccountPresent(
        email = "user@mail.example",
        isLoading = false,
    )
}
