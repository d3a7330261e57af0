/*
 * Provides one shared snackbar lambda that renders each SnackbarData with MoreSnackbar and
 * dismisses that snackbar when it is clicked.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

import ru.lorveren.moretv.core_compose.components.snackbar.MoreSnackbar

object ComposableSingletons {
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        MoreSnackbar(snackbarData = data, onClick = { data.dismiss() })
    }
}
