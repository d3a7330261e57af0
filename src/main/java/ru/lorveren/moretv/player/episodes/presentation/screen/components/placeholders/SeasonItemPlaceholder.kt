/*
 * Draws one season placeholder as a Shimmer box 30 dp high with 6 dp corners. It is 80 dp wide
 * when isFullSize is true and 40 dp otherwise; the preview renders the wide variant.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer

@Composable
internal fun SeasonItemPlaceholder(
    isFullSize: Boolean
) {
    Shimmer(
        modifier = Modifier
            .size(
                width = if (isFullSize) 80.dp else 40.dp,
                height = 30.dp
            ),
        cornerRadius = 6.dp
    )
}

@Preview
@Composable
private fun SeasonItemPlaceholderPreview() {
    SeasonItemPlaceholder(isFullSize = true)
}
