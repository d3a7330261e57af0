package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lays [items] out in rows of [columns] equal cells, one lazy item per row. A short last row keeps
 * its cells the same width as the others. [spacingBetweenRows] is in dp, above every row but the
 * first.
 */
fun <T> LazyListScope.gridItems(
    items: List<T>,
    columns: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    spacingBetweenRows: Int = 0,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    val rows = items.chunked(columns)
    items(rows.size) { rowIndex ->
        Row(
            modifier = modifier.padding(top = if (rowIndex > 0) spacingBetweenRows.dp else 0.dp),
            horizontalArrangement = horizontalArrangement
        ) {
            for (column in 0 until columns) {
                Box(modifier = Modifier.weight(1f)) {
                    rows[rowIndex].getOrNull(column)?.let { itemContent(it) }
                }
            }
        }
    }
}
