/*
 * Reserves empty vertical space of a given height across the full available width, drawing nothing
 * itself.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FakeWidget(height: Int) {
    // The Int is taken as dp, so a height of 24 gives a 24.dp gap.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    )
}
