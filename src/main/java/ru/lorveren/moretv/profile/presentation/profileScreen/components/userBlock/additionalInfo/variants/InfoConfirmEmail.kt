/*
 * Draws the profile card row for confirming the user's email, with its look and behaviour set by
 * SendEmailConfirmationState. A when maps each state to a clickable flag and a label. Only Default
 * attaches the ripple click modifier and the trailing arrow, and sends
 * UserCardInfoConfirmEmailClick through onUserAction. Proceeding replaces the label with a
 * centered dot animation. Two previews show the Default and Proceeding states.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState

@Composable
fun InfoConfirmEmail(
    emailConfirmationState: SendEmailConfirmationState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // The helper is built in every state. Its color fills the card's background in every state,
    // but its clickableModifier is attached only when clickable is true. So Sent and Proceeding
    // look the same as Default but ignore taps.
    val clickableState = clickableColorModifierRipple(
        activeColor = red1.copy(alpha = 0.3f),
        rippleColor = white0,
        onClick = { onUserAction(ProfileUserAction.UserCardInfoConfirmEmailClick) }
    )
    // Only the default state can be clicked to send the confirmation email
    val (clickable, text) = when (emailConfirmationState) {
        is SendEmailConfirmationState.Default -> true to stringResource(id = R.string.pi_confirm_email_text)
        is SendEmailConfirmationState.Sent -> false to stringResource(id = R.string.pi_confirmation_sent)
        is SendEmailConfirmationState.Proceeding -> false to stringResource(id = R.string.pi_confirmation_is_sending)
    }
    // Padding comes before the size modifiers, so the 16dp side margins and 24dp top gap sit
    // outside the 65dp tall card. The background and the clip use the same 16dp shape, and the
    // click modifier comes after clip, so the ripple stays inside the rounded corners.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .fillMaxWidth()
            .height(65.dp)
            .background(clickableState.color, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .modifyIf(clickable) { then(clickableState.clickableModifier) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 20.dp)
                .size(24.dp),
            painter = painterResource(id = R.drawable.ic_check_email),
            contentDescription = "Profile item icon",
            tint = red1
        )
        // In Proceeding the label is not drawn. The two 1f weights split the free width equally,
        // which centers the dots between the left icon and the trailing 40dp spacer.
        if (emailConfirmationState is SendEmailConfirmationState.Proceeding) {
            Spacer(modifier = Modifier.weight(1f))
            LoadingAnimationDots(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterVertically),
                text = text,
                color = white2,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
            )
            // One weighted spacer takes the leftover width, which keeps the label on the left and
            // pushes the trailing element to the right edge.
            Spacer(modifier = Modifier.weight(1f))
        }
        if (clickable) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_profile_arrow),
                contentDescription = "Confirm email arrow",
                tint = white0
            )
        } else {
            // The arrow is 24dp wide plus 16dp of end padding, which makes 40dp. This fixed spacer
            // keeps the same trailing width when the arrow is hidden.
            Spacer(modifier = Modifier.width(40.dp))
        }
    }
}

/**
 * The empty lambda means clicks in the preview do nothing.
 */
@Composable
@Preview
fun InfoConfirmEmailPreview() {
    InfoConfirmEmail(emailConfirmationState = SendEmailConfirmationState.Default) {}
}

/**
 * Shows the loading variant with the dot animation in place of the label.
 */
@Composable
@Preview
fun InfoConfirmEmailPreview2() {
    InfoConfirmEmail(emailConfirmationState = SendEmailConfirmationState.Proceeding) {}
}
