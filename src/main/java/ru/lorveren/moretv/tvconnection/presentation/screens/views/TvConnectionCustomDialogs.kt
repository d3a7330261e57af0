/*
 * Shows the outcome of a TV connection attempt as modal cards built on CustomDialogWithButton. The
 * error dialog first maps an integer error code to an icon, title and message resource, then
 * renders the same card layout as the success dialog. Both dialogs make the card 310 dp wide on
 * tablets and full width elsewhere, and both give the card a remembered close callback that calls
 * the caller's onClickAction. The previews render only the inner card, without a Dialog window,
 * using fixed resources.
 */
package ru.lorveren.moretv.tvconnection.presentation.screens.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.lorveren.moretv.core_compose.components.dialogs.CustomDialogWithButton
import ru.lorveren.moretv.core_compose.extensions.isTablet

import ru.lorveren.moretv.tvconnection.R

/**
 * Back presses and outside taps are disabled and onDismissRequest is empty, so the card's button
 * is the only path to onClickAction.
 */
@Composable
fun TvConnectionDialogSuccess(onClickAction: () -> Unit) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The close lambda is remembered with onClickAction as its key, so the card receives the
        // same instance across recompositions until the caller passes a new callback.
        CustomDialogWithButton(
            modifier = if (isTablet()) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
            dialogTitle = stringResource(id = R.string.tv_connection_screen_dialog_title_success),
            dialogText = stringResource(id = R.string.tv_connection_screen_dialog_success_text),
            buttonText = stringResource(id = R.string.tv_connection_screen_dialog_close),
            painter = painterResource(id = R.drawable.ic_blue_circle_succsess),
            closeDialog = remember(onClickAction) {
                {
                    onClickAction()
                }
            }
        )
    }
}

@Composable
fun TvConnectionDialogError(errorCode: Int, onClickAction: () -> Unit) {
    // 410 means a wrong pin code, 0 means a network failure
    val (icon, title, message) = when (errorCode) {
        // Any code other than 410 or 0, such as 404 or 500, falls to the else branch and gets the
        // warning icon with the unknown-error title and message; code 0 also uses the warning icon
        // but shows the network texts.
        410 -> {
            Triple(
                R.drawable.ic_sad_screen,
                R.string.tv_connection_screen_dialog_title_error_pin,
                R.string.error_message_tv_connection_pin_code
            )
        }
        0 -> {
            Triple(
                R.drawable.ic_warning_sign,
                R.string.tv_connection_screen_dialog_title_error_network,
                R.string.error_message_network
            )
        }
        else -> {
            Triple(
                R.drawable.ic_warning_sign,
                R.string.tv_connection_screen_dialog_title_error_unknown,
                R.string.error_message_unknown
            )
        }
    }
    // Unlike the success dialog, this one allows dismissal by back press and outside tap, and both
    // are routed to the empty onDismissRequest.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        CustomDialogWithButton(
            modifier = if (isTablet()) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
            dialogTitle = stringResource(id = title),
            dialogText = stringResource(id = message),
            buttonText = stringResource(id = R.string.tv_connection_screen_dialog_close),
            painter = painterResource(id = icon),
            closeDialog = remember(onClickAction) {
                {
                    onClickAction()
                }
            }
        )
    }
}


@Preview
@Composable
fun TvConnectionSuccessDialogPreview() {
    CustomDialogWithButton(
        dialogTitle = stringResource(id = R.string.tv_connection_screen_dialog_title_success),
        dialogText = stringResource(id = R.string.tv_connection_screen_dialog_success_text),
        buttonText = stringResource(id = R.string.tv_connection_screen_dialog_close),
        painter = painterResource(id = R.drawable.ic_blue_circle_succsess),
        closeDialog = {}
    )
}

/**
 * Matches the 410 branch of TvConnectionDialogError, with a no-op close action.
 */
@Preview
@Composable
fun TvConnectionDialogErrorPreview() {
    CustomDialogWithButton(
        dialogTitle = stringResource(id = R.string.tv_connection_screen_dialog_title_error_pin),
        dialogText = stringResource(id = R.string.error_message_tv_connection_pin_code),
        buttonText = stringResource(id = R.string.tv_connection_screen_dialog_close),
        painter = painterResource(id = R.drawable.ic_sad_screen),
        closeDialog = {}
    )
}
