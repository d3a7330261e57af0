/*
 * Draws a full-width profile row whose only visible content is a small grey remove-account label
 * at its right end. Tapping the label passes ProfileUserAction.RemoveAccountClick to the
 * onUserAction callback, so the caller does the handling. The second function renders the row with
 * a callback that ignores every action.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.removeAccount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.Grey8
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun RemoveAccountView(
    modifier: Modifier = Modifier,
    onUserAction: (ProfileUserAction) -> Unit
) {
    // Remembered so the same source survives recomposition. It is passed to clickable with a null
    // indication, so taps show no ripple or highlight.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Empty placeholder column on the left side of the row
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 14.dp)
        ) {
        }

        // Weight 1f gives the spacer all leftover width, which pushes the label to the right edge.
        Spacer(
            modifier = Modifier
                .weight(weight = 1f)
        )

        // The fixed 32dp height sets the height of the tap area, whatever the 11sp text needs.
        Text(
            text = stringResource(R.string.pi_remove_account),
            modifier = Modifier
                .height(32.dp)
                .clickable(
                    interactionSource = source,
                    null,
                    onClick = { onUserAction(ProfileUserAction.RemoveAccountClick) }),
            color = Grey8,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat
        )
    }
}

@Composable
fun RemoveAccountViewPreview() {
    RemoveAccountView(onUserAction = {})
}
