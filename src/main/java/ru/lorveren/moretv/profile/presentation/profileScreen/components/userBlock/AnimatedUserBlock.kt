/*
 * Lays out the profile's user block by stacking an additional-info card and the user card in a
 * single Box aligned to the top start. Both cards share the account and
 * gift-for-email-confirmation states and one action callback; only the info card also gets the
 * email confirmation, auto-renewing, sale and present states. A Box draws its children in order,
 * so the user card is drawn over the info card. The user card also sits 16dp lower and 16dp in
 * from each side, which leaves the info card visible above and around it.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.AnimatedAdditionalInfoCard
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.UserCardByState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ActivatePresentState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.EnableAutoRenewingState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ExecuteSaleState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState

/**
 * The caller's modifier gets 16dp top padding and goes to the Box. The user card builds its own
 * modifier from a fresh Modifier, so whatever the caller passes shapes the whole block and never
 * the card alone.
 */
@Composable
fun AnimatedUserBlock(
    modifier: Modifier = Modifier,
    userAccountState: UserAccountState,
    sendEmailConfirmationState: SendEmailConfirmationState,
    enableAutoRenewingState: EnableAutoRenewingState,
    executeSaleState: ExecuteSaleState,
    activatePresentState: ActivatePresentState,
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // Контейнер для всего
    Box(
        modifier = modifier.padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Выезжающая сверху карта с доп инфой
        AnimatedAdditionalInfoCard(
            userAccountState = userAccountState,
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            sendEmailConfirmationState = sendEmailConfirmationState,
            enableAutoRenewingState = enableAutoRenewingState,
            executeSaleState = executeSaleState,
            activatePresentState = activatePresentState,
            onUserAction = onUserAction
        )

        // Карта с информацией о пользователе
        UserCardByState(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            userAccountState = userAccountState,
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            onUserAction = onUserAction
        )
    }
}
