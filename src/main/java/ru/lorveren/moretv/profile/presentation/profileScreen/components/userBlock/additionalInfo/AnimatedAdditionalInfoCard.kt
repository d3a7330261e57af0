/*
 * Draws a full-width rounded card whose background, optional border and visibility are all picked
 * from the user account state by AdditionalInfoCardColors.byState. Visibility is not a show/hide
 * switch: it sets an alpha target that fades the card between 0 and 1 over 250 ms with linear
 * easing. The card's body is a fixed top spacer followed by AdditionalInfoByState, which receives
 * every state object and the action callback unchanged.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ActivatePresentState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.EnableAutoRenewingState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ExecuteSaleState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState

/**
 * Every state parameter is only forwarded to AdditionalInfoByState, except userAccountState, which
 * also picks the card's colors.
 */
@Composable
fun AnimatedAdditionalInfoCard(
    modifier: Modifier = Modifier,
    userAccountState: UserAccountState,
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    sendEmailConfirmationState: SendEmailConfirmationState,
    enableAutoRenewingState: EnableAutoRenewingState,
    executeSaleState: ExecuteSaleState,
    activatePresentState: ActivatePresentState,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // Recomputed on each recomposition, so a new account state changes the colors, the border and
    // the alpha target together.
    val colors = AdditionalInfoCardColors.byState(userAccountState)

    // анимируем появление/скрытие
    val alpha by animateFloatAsState(
        targetValue = if (colors.isVisible) 1f else 0f,
        animationSpec = tween(250, easing = LinearEasing),
    )

    // The null check passed to modifyIf and the !! inside its block both read this captured local.
    val borderColor = colors.borderColor
    val backgroundComposeColor = colors.backgroundColor

    // At alpha 0 the card still takes its full layout space, since alpha only changes drawing.
    // Background, border and clip share one 24 dp corner shape so their edges line up.
    // animateContentSize comes after clip, so height changes animate inside the rounded outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(alpha)
            .background(
                color = backgroundComposeColor,
                shape = RoundedCornerShape(24.dp),
            )
            .modifyIf(borderColor != null) {
                border(
                    border = BorderStroke(
                        width = 2.dp,
                        color = borderColor!!,
                    ), RoundedCornerShape(24.dp),
                )
            }
            .clip(RoundedCornerShape(24.dp))
            .animateContentSize(animationSpec = tween())
            ,
    ) {
        // верхний отступ
        Spacer(modifier = Modifier.height(95.dp + 16.dp))

        // User actions pass upward through onUserAction without being handled here.
        AdditionalInfoByState(
            userAccountState = userAccountState,
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            sendEmailConfirmationState = sendEmailConfirmationState,
            enableAutoRenewingState = enableAutoRenewingState,
            executeSaleState = executeSaleState,
            activatePresentState = activatePresentState,
            onUserAction = onUserAction,
        )
    }
}
