/*
 * Draws a 48dp-tall rounded button with a downward chevron and a one-line label, and calls onClick
 * when tapped. A shared helper supplies both the background color and the click modifier, so the
 * drawn color and the click handling come from one source. The modifier chain keeps the click
 * effect inside the rounded corners.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.core_compose.ui.theme.darkL6
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

/**
 * The caller's modifier sets width and placement; height and shape are fixed here.
 */
@Composable
fun Expand(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The helper returns a color and a click modifier together; its lambda only forwards the click
    // to onClick.
    val clickableModifier =
        clickableColorModifierRipple(
            activeColor = darkL6,
        ) {
            onClick()
        }
    // Order matters: background, then clip, then the click modifier, so any click drawing is cut
    // to the 16dp corners; chaining it before clip would let it draw past them.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .height(48.dp)
            .background(
                color = clickableModifier.color,
                shape = RoundedCornerShape(16.dp),
            )
            .clip(RoundedCornerShape(16.dp))
            .then(clickableModifier.clickableModifier)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a right chevron turned 90 degrees clockwise, so it points down.
            Icon(
                painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .rotate(90f),
                tint = white0
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The label has one line with an ellipsis, so a long string is cut instead of growing
            // past the 48dp height.
            Text(
                text = stringResource(R.string.show_all_persons),
                color = white0.copy(alpha = 0.75f),
                fontSize = 14.sp,
                fontFamily = styreneA,
                letterSpacing = (-0.25).sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0x0000000)
@Composable
private fun ExpandPreview() {
    // The preview fills the width to show the content centered in a wide button.
    Expand(
        modifier = Modifier.fillMaxWidth(),
        onClick = {}
    )
}
