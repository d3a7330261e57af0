package ru.lorveren.moretv.core_compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsWidgetTitle {
    // Empty content for the dummy title
    internal var emptyContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * Adds 32dp of top spacing before the dummy title, which gets emptyContent as its
     * content.
     */
    internal var spacedWidgetTitleDummy: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
        WidgetTitleDummy(emptyContent)
    }
}
