/*
 * Renders a centered column with a bold title taken from a string resource and a fixed-size blue
 * button under it. The button reports clicks through the caller's callback, and a preview function
 * renders the block with a no-op callback.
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
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

/**
 * Holds no state of its own; the button's only effect is the action it passes to onUserAction.
 */
@Composable
internal fun InfoConfirmEmailSocialPresent(
    onUserAction: (ProfileUserAction) -> Unit
) {

    // The padding modifiers come before fillMaxWidth, so the column spans the parent's width minus
    // 16dp on each side, with 20dp above and 24dp below.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.pi_info_confirm_email_present_title),
            color = white2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button has a fixed 184×36dp size, so 12dp of text padding on each side leaves 160dp
        // for the label.
        MoreBlueButton(
            modifier = Modifier
                .height(36.dp)
                .width(184.dp),
            radius = 12.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            text = stringResource(id = R.string.pi_get_present),
            textHorizontalPadding = 12.dp,
            onClick = { onUserAction(ProfileUserAction.UserCardInfoAddEmailPresentClick) }
        )
    }
}

@Preview
@Composable
internal fun InfoConfirmEmailSocialPresentPreview() {
    // Trailing-lambda syntax passes an empty handler, so clicks in the preview do nothing.
    InfoConfirmEmailSocialPresent {}
}
