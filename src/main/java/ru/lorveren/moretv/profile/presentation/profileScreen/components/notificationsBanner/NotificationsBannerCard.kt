/*
 * Draws a tappable banner card on the profile screen: a rounded, fixed-height box with a
 * dark-to-grey gradient, holding a row with a notifications image and a title. Tapping the row
 * sends ProfileUserAction.NotificationsBannerClick to the caller's onUserAction callback, and the
 * card keeps no state of its own. The preview at the end renders it with a no-op callback.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.notificationsBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

@Composable
fun NotificationsBannerCard(
    modifier: Modifier = Modifier,
    onUserAction: (ProfileUserAction) -> Unit,
) {

    // The value returned here supplies both the background color and the click modifier for the
    // Row below. So the click handling and any color change cover the padded row rather than the
    // outer box.
    val state = clickableColorModifierRipple(
        activeColor = transparent,
    ) {
        onUserAction(ProfileUserAction.NotificationsBannerClick)
    }

    // With no start or end given, linearGradient runs from the top-left corner of the drawn area
    // to its bottom-right corner.
    val gradient = Brush.linearGradient(
        colors = listOf(
            darkL3,
            grey0,
        )
    )

    // The clip after the background trims the children to the same 16dp corners. Without it, the
    // row's background color would spill past the rounded edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(104.dp)
            .background(
                brush = gradient,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
    ) {
        // Padding of 20dp on each side around the 64dp image gives 20 + 64 + 20 = 104dp, which
        // matches the box height exactly.
        Row(
            modifier = Modifier
                .background(state.color)
                .then(state.clickableModifier)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the image as decorative, so the title text carries
            // the meaning for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.notifications_logo),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Spacer(Modifier.width(20.dp))
            // fillMaxWidth takes all the width left after the image and spacer. This stretches the
            // Row, and with it the clickable area, across the whole card.
            Text(
                text = stringResource(id = R.string.pi_notifications_banner_title),
                color = white2,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                fontFamily = montserrat,
                modifier = Modifier.fillMaxWidth()
            )
        }

    }

}

@Preview
@Composable
private fun NotificationsBannerCard() {
    // Only the callback is passed, so the modifier falls back to its default.
    NotificationsBannerCard(
        onUserAction = {},
    )
}
