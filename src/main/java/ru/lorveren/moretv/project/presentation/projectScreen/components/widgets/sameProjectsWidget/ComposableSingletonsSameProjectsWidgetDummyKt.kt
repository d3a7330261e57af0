/*
 * Defines the placeholder content for the same-projects widget: a horizontally scrolling row of
 * dummy project cards with 20dp side padding and 16dp gaps. The row lambda passes the item lambda
 * to items, and both are held as object values, so every caller gets the same lambda instances.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import ru.lorveren.more.tv.project_card.presentation.CardProjectDummy

internal object ComposableSingletonsSameProjectsWidgetDummyKt {
    val projectPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = { _: Int ->
        CardProjectDummy()
    }

    /**
     * The lambda needs a ColumnScope receiver, so only a caller that supplies one can use it.
     */
    val projectPlaceholderRow: @Composable ColumnScope.() -> Unit = {

        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The count is fixed at five, and the item index is ignored, so all five slots draw
            // the same CardProjectDummy.
            items(5, itemContent = projectPlaceholderItem)
        }
    }
}
