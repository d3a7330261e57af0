/*
 * Draws a round close button: a white Close icon inside an IconButton whose circular backdrop uses
 * a translucent white color resource, and it calls the supplied onClick when tapped. The preview
 * below renders it at 24 dp with an empty click handler.
 */
package ru.lorveren.moretv.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.feature.usersAlarm.mobile.R

@Composable
fun IconClose(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Caller modifiers come first, so a size passed in sets the circle's diameter; background
    // paints the circle, and clip then trims the content drawn after it, including the press
    // indication, to the same circle.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(colorResource(id = R.color.white_transparent_12), shape = CircleShape)
            .clip(CircleShape)
            .onSizeChanged {
                size.value = it
            }
    ) {
        // A null contentDescription gives accessibility services no label for this icon, and the 6
        // dp padding keeps the glyph off the circle's edge.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.padding(6.dp)
        )
    }
}

@Preview
@Composable
private fun IconClosePreview() {
    IconClose(modifier = Modifier.size(24.dp)) { }
}
