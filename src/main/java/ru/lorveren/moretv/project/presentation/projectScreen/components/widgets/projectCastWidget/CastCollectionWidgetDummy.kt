/*
 * Shows a placeholder cast row: a dummy widget title wraps a horizontal lazy list of identical
 * dummy cast items. A preview renders it for the IDE.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.WidgetTitleDummy

@Composable
fun ProjectCastCollectionWidgetDummy() {
    WidgetTitleDummy {
        // Items sit 12.dp apart, and the 16.dp padding applies only at both ends of the row, not
        // between items.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(
                horizontal = 16.dp
            )
        ) {
            (1..4).forEach { _ ->
                item {
                    ProjectCastCollectionItemDummy()
                }
            }

        }
    }
}

@Preview
@Composable
private fun CastCollectionWidgetDummyPreview() {
    ProjectCastCollectionWidgetDummy()
}
