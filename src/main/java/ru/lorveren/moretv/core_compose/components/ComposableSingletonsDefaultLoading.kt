/*
 * Holds one shared composable lambda that renders DialogContent for the loading dialog.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultLoading {
    internal var loadingDialogContent: @Composable () -> Unit = {
        DialogContent()
    }
}
