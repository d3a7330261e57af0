/*
 * Shows a centred explanatory text above an orange button in a padded, full-width column. It keeps
 * no state of its own: two button flags are derived from the passed EnableAutoRenewingState, and a
 * click is only reported upward as ProfileUserAction.UserCardInfoSaveSubscriptionClick.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreOrangeButton
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.EnableAutoRenewingState

@Composable
fun InfoCancelSubscription(
    enableAutoRenewingState: EnableAutoRenewingState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // Padding comes before fillMaxWidth, so the column spans the full width while its content is
    // inset 16dp at the sides, 16dp at the top and 24dp at the bottom.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Default state gives true here, and only Proceeding sets isLoading, so the two
        // flags are never true together.
        val isCanRenewing = enableAutoRenewingState is EnableAutoRenewingState.Default
        val isLoading = enableAutoRenewingState is EnableAutoRenewingState.Proceeding
        val infoText = stringResource(R.string.pi_info_cancel_subscription_text)

        Text(
            text = infoText,
            color = white0,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        val labelSaveSubscription = stringResource(R.string.pi_save_subscription)

        // Arguments are positional, so their order must match MoreOrangeButton's parameter list,
        // with a constant false between isCanRenewing and isLoading.
        MoreOrangeButton(
            Modifier
                .height(36.dp)
                .width(184.dp),
            12.dp,
            11.sp,
            FontWeight.SemiBold,
            labelSaveSubscription,
            isCanRenewing,
            false,
            isLoading
        ) {
            // The handler does no work itself and leaves the action to the caller.
            onUserAction(ProfileUserAction.UserCardInfoSaveSubscriptionClick)
        }
    }
}

@Preview
@Composable
fun InfoCancelSubscriptionPreview() {
    // The empty lambda discards clicks, so the preview shows only the layout.
    InfoCancelSubscription(EnableAutoRenewingState.Default, {})
}
