/*
 * Renders a centred prompt with a bold title from string resources above a fixed-size blue button.
 * Tapping the button sends ProfileUserAction.UserCardInfoAddEmailClick through the supplied
 * callback. The composable keeps no state of its own, so the caller decides what that action does.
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

@Composable
fun InfoConfirmEmailSocial(
  onUserAction: (ProfileUserAction) -> Unit
) {
  // The two padding calls add together, giving 16dp on each side, 20dp above and 24dp below,
  // before fillMaxWidth stretches the column across the rest of the width.
  Column(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .padding(top = 20.dp, bottom = 24.dp)
      .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val text = stringResource(id = R.string.pi_info_confirm_email_social_present_title)
    Text(
      text = text,
      color = white2,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = montserrat,
      textAlign = TextAlign.Center
    )
    // Keeps a 16dp gap between the title and the button.
    Spacer(modifier = Modifier.height(16.dp))
    // The button is fixed at 184x36dp whatever the label length, so longer translations of the
    // label get no extra room.
    MoreBlueButton(
      modifier = Modifier
        .height(36.dp)
        .width(184.dp),
      textSize = 11.sp,
      radius = 12.dp,
      onClick = { onUserAction.invoke(ProfileUserAction.UserCardInfoAddEmailClick) },
      fontWeight = FontWeight.SemiBold,
      text = stringResource(id = R.string.pi_add_email)
    )
  }

}

@Preview
@Composable
fun InfoConfirmEmailSocialPreview() {
  // The trailing lambda passes an empty handler, so taps in the preview do nothing.
  InfoConfirmEmailSocial {}
}
