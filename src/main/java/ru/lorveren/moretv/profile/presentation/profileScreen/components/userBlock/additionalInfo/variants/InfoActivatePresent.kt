/*
 * Renders the profile card block that offers a gift for confirming an email: an optional bold
 * title naming the gifted days, a fixed subtitle and an activation button. The gift is read from
 * GiftForEmailConfirmationState only when that state is GiftAvailable; any other state hides the
 * title and makes the button's click send nothing. ActivatePresentState drives the button: Default
 * enables it, and Proceeding disables it and shows its loading state. A click passes the same
 * GiftedDays object upward through onUserAction as UserCardInfoActivatePresentClick.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ActivatePresentState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState

@Composable
fun InfoActivatePresent(
    giftForEmailConfirmationState: GiftForEmailConfirmationState,
    activatePresentState: ActivatePresentState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // The safe cast yields null for every state other than GiftAvailable, so the title block and
    // the click handler both check for null.
    val giftedDays =
        ((giftForEmailConfirmationState as? GiftForEmailConfirmationState.GiftAvailable)?.giftedDays)
    // Only Default enables the button; Proceeding disables it here and also sets isLoading on the
    // button below.
    val buttonEnabled = when (activatePresentState) {
        is ActivatePresentState.Default -> true
        is ActivatePresentState.Proceeding -> false
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title appears only when a gift is available, while the 8 dp spacer after it is drawn
        // in both cases.
        giftedDays?.let { giftedDays ->
            val givenDays = giftedDays.days
            // The count selects the plural form, and the trailing givenDays fills that form's
            // format argument; with days = 13 the word is the form chosen for 13.
            val word = pluralStringResource(
                id = R.plurals.days,
                count = givenDays,
                givenDays
            )

            // The number and the word are joined here and passed as one argument into the title
            // string.
            val giftCount = "${givenDays} ${word}"

            Text(
                text = stringResource(id = R.string.pi_activate_present_title, giftCount),
                color = white2,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.pi_activate_present_subtitle),
            color = grey4,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The null check in onClick means a click with no available gift forwards no action.
        MoreBlueButton(
            modifier = Modifier
                .height(36.dp)
                .width(184.dp),
            text = stringResource(id = R.string.pi_activate),
            radius = 12.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            isEnabled = buttonEnabled,
            isLoading = activatePresentState is ActivatePresentState.Proceeding,
            onClick = {
                if (giftedDays != null)
                    onUserAction(ProfileUserAction.UserCardInfoActivatePresentClick(giftedDays))
            }
        )
    }
}

@Preview
@Composable
fun InfoActivatePresentPreview() {
    // The preview uses 13 days and Default, so it shows the title and an enabled button.
    InfoActivatePresent(
        giftForEmailConfirmationState = GiftForEmailConfirmationState.GiftAvailable(
            giftedDays = GiftedDays(
                days = 13,
                modifierId = 0
            )
        ),
        activatePresentState = ActivatePresentState.Default,
        onUserAction = {}
    )
}
