/*
 * Renders the profile-card prompt to confirm the email address, with an optional gift subtitle and
 * a button that resends the confirmation. The send state decides the button's enabled flag, label
 * and loading spinner, and the gift state decides whether the subtitle appears. A click is passed
 * on as one fixed user action to the caller's handler. The three previews show the default state
 * with a gift, the sent state and the sending state.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.GiftedDays
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState

@Composable
internal fun InfoConfirmEmailPresent(
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    emailConfirmationState: SendEmailConfirmationState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // Only Default enables the button, and Sent and Proceeding disable it. Each state picks its
    // own label, and because this when has no else branch, a new state subtype would need a branch
    // here.
    val (buttonEnabled, emailSentText) = when (emailConfirmationState) {
        is SendEmailConfirmationState.Sent ->
            false to stringResource(R.string.pi_confirmation_sent)

        is SendEmailConfirmationState.Default ->
            true to stringResource(R.string.pi_resend_email_confirmation)

        is SendEmailConfirmationState.Proceeding ->
            false to stringResource(R.string.pi_confirmation_is_sending)
    }
    // Any state other than GiftAvailable, such as GiftUnavailable, gives null here, which skips
    // the whole subtitle block below.
    val gifts = (giftForEmailConfirmationState as? GiftForEmailConfirmationState.GiftAvailable)?.giftedDays?.days
    // This is a dp value, used both as the horizontal padding and as the gap above the button.
    val paddingPx = 16.dp
    Column(
        modifier = Modifier
            .padding(horizontal = paddingPx)
            .padding(top = 20.dp, bottom = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.pi_info_confirm_email_present_title),
            color = white2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center
        )
        // The spacer sits inside this block, so there is no extra gap when no gift is shown.
        gifts?.also { days ->
            Spacer(Modifier.height(8.dp))
            // The day count is passed twice, once as the quantity that picks the plural form and
            // once as its format argument. With the preview's 13 days, the subtitle gets "13 "
            // followed by that word as one argument.
            val daysString = pluralStringResource(R.plurals.days, days, days)
            val subtitle = stringResource(
                R.string.pi_info_confirm_email_present_subtitle,
                "$days $daysString"
            )
            Text(
                text = subtitle,
                color = grey4,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
        Spacer(Modifier.height(paddingPx))
        MoreBlueButton(
            modifier = Modifier
                .height(36.dp)
                .width(184.dp),
            radius = 12.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            text = emailSentText,
            isEnabled = buttonEnabled,
            isLoading = emailConfirmationState is SendEmailConfirmationState.Proceeding,
            onClick = {
                onUserAction(ProfileUserAction.UserCardInfoResendEmailClick)
            }
        )
    }
}

/**
 * Gift of 13 days and Default state, so this shows the subtitle and the enabled resend label.
 */
@Preview
@Composable
fun InfoConfirmEmailPresentPreview() {
    InfoConfirmEmailPresent(
        giftForEmailConfirmationState = GiftForEmailConfirmationState.GiftAvailable(
            GiftedDays(13, 0)
        ),
        emailConfirmationState = SendEmailConfirmationState.Default,
        onUserAction = {}
    )
}

/**
 * No gift and Sent state, so there is no subtitle and the button is disabled with the sent label.
 */
@Preview
@Composable
fun InfoConfirmEmailPresentPreview2() {
    InfoConfirmEmailPresent(
        giftForEmailConfirmationState = GiftForEmailConfirmationState.GiftUnavailable,
        emailConfirmationState = SendEmailConfirmationState.Sent,
        onUserAction = {}
    )
}

/**
 * Proceeding state, so the button is disabled and loading.
 */
@Preview
@Composable
fun InfoConfirmEmailPresentPreview3() {
    InfoConfirmEmailPresent(
        giftForEmailConfirmationState = GiftForEmailConfirmationState.GiftUnavailable,
        emailConfirmationState = SendEmailConfirmationState.Proceeding,
        onUserAction = {}
    )
}
