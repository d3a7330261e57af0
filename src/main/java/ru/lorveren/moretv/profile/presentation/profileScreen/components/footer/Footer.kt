/*
 * Draws the profile screen footer: a logo, a column with the app version and uid, and an optional
 * restore-subscription link on the right. Taps and long presses are not handled here; they become
 * ProfileUserAction values passed to onUserAction. The version column gets a long-press handler
 * through modifyIf with isDevMenuAvailable. Both gesture handlers share one remembered interaction
 * source and show no indication.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.footer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction

/**
 * isActionVisible decides only whether the restore link is drawn. isDevMenuAvailable decides only
 * whether the version column reacts to a long press. The version and uid text are always shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Footer(
    modifier: Modifier = Modifier,
    versionName: String,
    versionCode: String,
    uid: String,
    isActionVisible: Boolean,
    isDevMenuAvailable: Boolean,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // Kept with remember so the same source survives recomposition. Both the column's
    // combinedClickable and the restore link's clickable use it.
    val textInteractionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Row aligns children to the top, so the logo sits at the top while the text column
        // centers itself vertically.
        Image(
            painter = painterResource(id = R.drawable.more_logo),
            contentDescription = "More logo",
            modifier = Modifier
                .size(38.dp)
        )

        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 14.dp)
                .modifyIf(isDevMenuAvailable) {
                    // combinedClickable requires an onClick, so a short tap gets an empty lambda.
                    // Only a long press emits FooterAppVersionLongClick.
                    combinedClickable(
                        interactionSource = textInteractionSource,
                        indication = null,
                        onLongClick = {
                            onUserAction(ProfileUserAction.FooterAppVersionLongClick)
                        },
                        onClick = {},
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With versionName "4.17.0" and versionCode "4332", this reads "4.17.0 (4332)".
            Text(
                text = "$versionName ($versionCode)",
                color = grey2,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
            )

            Text(
                text = "uid: $uid",
                color = grey2,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
            )
        }

        if (isActionVisible) {
            // The weighted spacer takes all leftover row width and pushes the restore link to the
            // right edge. Without it, the link would sit right next to the text column.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.pi_restore_subscription),
                modifier = Modifier
                    .height(32.dp)
                    .clickable(
                        interactionSource = textInteractionSource,
                        indication = null,
                        onClick = {
                            onUserAction(ProfileUserAction.FooterRestoreSubscriptionClick)
                        },
                    ),
                color = grey2,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
            )
        }
    }
}

@Preview
@Composable
fun FooterPreview() {
    // Both flags are true, so the preview shows the restore link. The empty onUserAction means
    // gestures do nothing here.
    Footer(
        versionName = "4.17.0",
        versionCode = "4332",
        uid = "32124712",
        isActionVisible = true,
        isDevMenuAvailable = true,
        onUserAction = {},
    )
}
