package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer

/**
 * A 99x40dp shimmer for a tab, typed as a LazyItemScope lambda so it can be passed straight into a
 * lazy list item.
 */
val ProjectSeriesWidgetDummyTabItem: @Composable LazyItemScope.() -> Unit = {
    Shimmer(modifier = Modifier.width(99.dp).height(40.dp), cornerRadius = 12.dp)
}

/**
 * A narrower 50dp episode shimmer, with the same height and corners as the tab one.
 */
val ProjectSeriesWidgetDummyEpisodeItem: @Composable LazyItemScope.() -> Unit = {
    Shimmer(modifier = Modifier.width(50.dp).height(40.dp), cornerRadius = 12.dp)
}
