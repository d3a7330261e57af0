/*
 * Shows a dialog with a title, a text and one button that the user can't dismiss any other way,
 * sized for tablet or phone.
 */
package ru.lorveren.moretv.core_compose.components.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.extensions.isTablet

/**
 * Blocking dialog: only the button can end it, so the caller must stop showing it from [onClick].
 */
@Composable
fun SubscriptionRestoredDialog(
    title: String,
    text: String,
    positiveButtonText: String,
    onClick: () -> Unit,
) {
    // Back press and outside taps are turned off and onDismissRequest does nothing, so the dialog
    // stays until the caller removes it from composition.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        // On tablets the card is 310dp wide; on phones it fills the width of the dialog window.
        CustomDialogWithButton(
            modifier = if (isTablet()) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
            dialogTitle = title,
            dialogText = text,
            buttonText = positiveButtonText,
            painter = null,
            closeDialog = onClick
        )
    }
}
