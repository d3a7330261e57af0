/*
 * Draws a determinate horizontal bar from a Float state, in grey1 over a black track at 0.4 alpha;
 * Material clamps the progress to 0..1.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.grey1

@Composable
internal fun ChannelItemProgress(
    progressState: State<Float>,
    modifier: Modifier = Modifier
) {
    LinearProgressIndicator(
        progress = progressState.value,
        modifier = modifier,
        color = grey1,
        backgroundColor = black.copy(alpha = 0.4f)
    )
}
