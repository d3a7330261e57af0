/*
 * Holds two fixed composable lambdas for a lazy list: a 20.dp top-to-bottom fading edge for the
 * sticky header and a blank 60.dp bottom item. Because they are object fields, callers pass the
 * same lambda instance on every recomposition instead of creating a new one each time.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdge
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdgeDirection

/**
 * Internal, so only code in this module can refer to these lambdas.
 */
internal object ComposableSingletonsProjectSeriesContentKt {
    // Sticky header: top-to-bottom fading edge
    val fadingEdgeHeader: @Composable (LazyItemScope.() -> Unit) = {
        FadingEdge(
            direction = FadingEdgeDirection.TopToBottom(),
            requiredSize = 20.dp,
        )
    }

    // Bottom spacer item
    val bottomSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.height(60.dp),
        )
    }
}
