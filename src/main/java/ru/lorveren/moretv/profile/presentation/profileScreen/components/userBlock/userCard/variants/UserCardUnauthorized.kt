/*
 * Renders the sign-in user card with a darkL1-to-darkL2 gradient and the enter label and icon. A
 * click reports ProfileUserAction.UserCardUnauthorizedClick through the caller's onUserAction.
 * Unlike the on-hold card, it takes its loading state from the caller.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
internal fun UserCardUnauthorized(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    val backgroundGradientColors = listOf(
        darkL1,
        darkL2,
    )
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = backgroundGradientColors,
        text = stringResource(R.string.pi_enter),
        iconAction = painterResource(id = R.drawable.ic_enter),
        iconActionColor = grey2,
        iconActionBackgroundColor = white0.copy(alpha = 0.1f),
        isLoading = isLoading,
        onClick = remember(onUserAction) {
            { onUserAction(ProfileUserAction.UserCardUnauthorizedClick) }
        },
    )
}

@Preview
@Composable
fun UserCardUnauthorizedPreview() {
    // The preview uses a non-loading state and a no-op callback, so clicking it does nothing.
    UserCardUnauthorized(isLoading = false, onUserAction = {})
}
