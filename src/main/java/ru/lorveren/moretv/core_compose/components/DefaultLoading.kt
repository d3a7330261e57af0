/*
 * Draws a centered cyan progress spinner, either inline filling its parent or inside a dialog the
 * user cannot dismiss when full-screen mode is requested.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.ui.theme.Cyan1

@Composable
fun DefaultLoadingOverlay(isShowFullScreen: Boolean = false) {
    if (isShowFullScreen) {
        // With back press and outside taps disabled and an empty onDismissRequest, the dialog
        // stays until the caller stops composing it.
        Dialog(
            onDismissRequest = {},
            properties =
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
            content = ComposableSingletonsDefaultLoading.loadingDialogContent,
        )
    } else {
        DialogContent()
    }
}

@Composable
fun DialogContent() {
    Box(
        modifier =
            Modifier
                .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Align overrides the Box's TopStart alignment, centering the spinner.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Cyan1,
        )
    }
}

@Composable
fun PreviewSomeDialogContent() {
    // Default arguments give the inline variant, without a dialog.
    DefaultLoadingOverlay()
}
