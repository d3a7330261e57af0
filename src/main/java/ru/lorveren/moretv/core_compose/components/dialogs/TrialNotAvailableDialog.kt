/*
 * Shows a modal prompt with an icon, title, text and two buttons by wrapping
 * CustomDialogWithTwoButtons in a Compose Dialog, passing each argument and both click callbacks
 * through unchanged.
 */
package ru.lorveren.moretv.core_compose.components.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.extensions.isTablet

@Composable
fun TrialNotAvailableDialog(
    icon: Painter,
    dialogTitle: String,
    dialogText: String,
    buttonPositiveText: String,
    buttonNegativeText: String,
    onClickPositiveAction: () -> Unit,
    onClickNegativeAction: () -> Unit,
) {
    // Back presses and outside taps are turned off and onDismissRequest does nothing, so the
    // dialog stays up until the caller stops composing it, for example from one of the two
    // actions.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        val isTablet = isTablet()

        // On tablets the card is fixed at 310 dp wide; on other devices it fills the width the
        // Dialog window gives it.
        CustomDialogWithTwoButtons(
            modifier = if (isTablet) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
            painter = icon,
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            buttonPositiveText = buttonPositiveText,
            buttonNegativeText = buttonNegativeText,
            positiveAction = onClickPositiveAction,
            negativeAction = onClickNegativeAction,
        )
    }
}
