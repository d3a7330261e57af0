/*
 * Shows a modal dialog with an icon, a title, a message and two buttons. The icon, texts and both
 * click callbacks are passed unchanged to CustomDialogWithTwoButtons, and the width depends on the
 * device class.
 */
package ru.lorveren.moretv.commom.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.components.dialogs.CustomDialogWithTwoButtons
import ru.lorveren.moretv.core_compose.extensions.isTablet

@Composable
fun TrialNotAvailableDialog(
    icon: Painter,
    dialogTitle: String,
    dialogText: String,
    buttonPositiveText: String,
    buttonNegativeText: String,
    onClickPositiveAction: () -> Unit,
    onClickNegativeAction: () -> Unit
) {
    // Back presses, outside taps and dismiss requests are all ignored. The dialog only closes when
    // a caller's button handler stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // Tablets get a fixed 410dp width, and other devices stretch to the full width of the
        // dialog window.
        CustomDialogWithTwoButtons(
            modifier = if (isTablet()) Modifier.width(410.dp) else Modifier.fillMaxWidth(),
            painter = icon,
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            buttonPositiveText = buttonPositiveText,
            buttonNegativeText = buttonNegativeText,
            positiveAction = onClickPositiveAction,
            negativeAction = onClickNegativeAction
        )
    }
}
