package ru.lorveren.moretv.project.presentation.projectScreen

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

import ru.lorveren.moretv.core_compose.components.snackbar.MoreSnackbar

/**
 * Snackbar of the project screen: a tap dismisses it, so the host can show the next one.
 */
@Composable
fun ProjectScreenSnackbar(data: SnackbarData) {
    MoreSnackbar(snackbarData = data, onClick = { data.dismiss() })
}
