/*
 * Shows a modal card with a title, a message and one close button. SubscriptionNotFoundDialog
 * sizes the card by device type and puts it in a dialog window. SubscriptionNotFoundCard stacks
 * the content vertically on a dark rounded background. All text and the close action come from the
 * caller.
 */
package ru.lorveren.moretv.commom.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * The caller must stop composing this dialog inside closeAction. Otherwise the dialog stays on
 * screen, because back presses and outside taps never reach the caller.
 */
@Composable
fun SubscriptionNotFoundDialog(dialogTitle: String, dialogText: String, dialogButton: String, closeAction: () -> Unit) {
    // The dialog can only be closed with its button
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // On tablets the card is fixed at 410 dp wide. On other devices it fills the width the
        // dialog window allows.
        SubscriptionNotFoundCard(
            modifier = if (isTablet()) Modifier.width(410.dp) else Modifier.fillMaxWidth(),
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            dialogButton = dialogButton,
            closeAction = { closeAction() }
        )
    }
}

@Composable
fun SubscriptionNotFoundCard(modifier: Modifier, dialogTitle: String, dialogText: String, dialogButton: String, closeAction: () -> Unit) {
    // The background comes after the caller's modifier, so the rounded shape covers the whole
    // width set in SubscriptionNotFoundDialog.
    Column(
        modifier = modifier
            .background(darkL2, RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is given as start, top, end, bottom. The title gets 16 dp on top and the sides,
        // and later rows add only 8 dp above them.
        Text(
            text = dialogTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp),
            color = white0,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
        )
        // The message uses the same 16 dp side insets as the title, so both texts line up.
        Text(
            text = dialogText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp, 16.dp, 0.dp),
            color = white0,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat
        )
        // Alignment.End moves only the button to the trailing edge, while the texts stay at the
        // start.
        TextButton(
            onClick = closeAction,
            modifier = Modifier
                .align(alignment = Alignment.End)
                .padding(16.dp, 8.dp, 16.dp, 0.dp),
        ) {
            Text(
                text = dialogButton,
                color = white0,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
            )
        }
    }
}

/**
 * The two preview widths cover the 410 dp tablet width and a narrow 280 dp screen.
 */
@Preview(group = "ru.onlime.ui.dialog", name = "big", widthDp = 410)
@Preview(group = "ru.onlime.ui.dialog", name = "small", widthDp = 280)
@Composable
private fun SubscriptionNotFoundDialogPreview1() {
    SubscriptionRestoredCard(
        modifier = Modifier.fillMaxWidth(),
        dialogTitle = stringResource(id = R.string.dialog_title_subscription_not_found),
        dialogText = stringResource(id = R.string.dialog_text_subscription_not_found),
        dialogButton = "OK",
        closeAction = { }
    )
}
