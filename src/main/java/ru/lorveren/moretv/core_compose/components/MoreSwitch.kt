/*
 * Draws a two-state toggle: a rounded track of the given size, with a circular thumb whose
 * horizontal position animates between the left and right edges. The switch keeps no state of its
 * own. A click only calls onSwitch, so the caller must flip switchOn for the thumb to move and
 * change colour.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.DarkL6
import ru.lorveren.moretv.core_compose.ui.theme.Grey8

@Composable
fun MoreSwitch(
    modifier: Modifier = Modifier,
    width: Dp = 30.dp,
    height: Dp = 18.dp,
    checkedTrackColor: Color = Blue1,
    uncheckedTrackColor: Color = Grey8,
    backgroundColor: Color = DarkL6,
    cornerSize: Dp = 9.dp,
    switchOn: Boolean = false,
    onSwitch: () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication null, a click shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Bias -1 is the start edge and 1 the end edge, so turning the switch on slides the thumb from
    // left to right.
    val alignment by animateAlignmentAsState(targetBias = if (switchOn) 1f else -1f)
    Box(
        modifier
            .size(width, height)
            .background(backgroundColor, RoundedCornerShape(cornerSize))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onSwitch() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
            // The thumb is a square of side height, clipped to a circle; with the default 30 by 18
            // dp it travels 12 dp.
            Box(
                modifier = Modifier
                    .size(height)
                    .background(
                        if (switchOn) checkedTrackColor else uncheckedTrackColor,
                        CircleShape
                    ),
            )
        }
    }
}

@Composable
private fun animateAlignmentAsState(
    targetBias: Float,
): State<BiasAlignment> {

    // Animates smoothly from the current bias whenever targetBias changes.
    val bias by animateFloatAsState(targetBias)
    // Vertical bias 0 keeps the thumb centred vertically while its horizontal bias follows the
    // animation.
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

@Preview(showSystemUi = true)
@Composable
private fun MoreSwitchPreview() {
    // The empty callback never changes switchOn, so the preview always shows the off state.
    MoreSwitch {

    }
}
